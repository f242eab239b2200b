/*
 * Reads a color from JSON into a packed ARGB int, and also holds unrelated static helpers:
 * completion-state constants, builders of slash-separated qualified member names, first and last
 * element lookups, a debug dump of a type chain, and a factory for concurrent sorted maps. The
 * helpers keep no state, and the CompletionState fields are created in declaration order when the
 * object first loads.
 */
package app.binding

import android.graphics.Color
import java.util.AbstractCollection
import java.util.concurrent.ConcurrentSkipListMap
import types.TypeNode
import nodes.ChainNode
import startup.StaticInitializer
import completion.CompletionState
import factory.MapFactory
import com.airbnb.lottie.parser.moshi.JsonReader
import rendering.NodeRenderer

object ColorValueParser : ValueParser, MapFactory {

    @JvmField val completingAlready       = CompletionState("COMPLETING_ALREADY", 2)
    @JvmField val completingWaitingChildren = CompletionState("COMPLETING_WAITING_CHILDREN", 2)
    @JvmField val completingRetry         = CompletionState("COMPLETING_RETRY", 2)
    @JvmField val tooLateToCancel         = CompletionState("TOO_LATE_TO_CANCEL", 2)
    @JvmField val sealed                  = CompletionState("SEALED", 2)

    /**
     * Initializers run in declaration order, so StaticInitializer is constructed after the five
     * states above but before nullState.
     */
    init {
        StaticInitializer()
    }

    @JvmField val nullState               = CompletionState("NULL", 2)

    @JvmStatic
    fun utilClassNames(simpleName: String, vararg methods: String) =
        qualifiedNames("java/util/$simpleName", *methods)

    @JvmStatic
    fun langClassNames(simpleName: String, vararg methods: String) =
        qualifiedNames("java/lang/$simpleName", *methods)

    @JvmStatic
    fun constructorDescriptors(vararg params: String): Array<String> =
        params.map { "<init>($it)V" }.toTypedArray()

    /**
     * Accepts three or four numbers, either bare or wrapped in an array; alpha defaults to 1.0
     * when the fourth token is not a number.
     */
    override fun parse(reader: JsonReader, scale: Float): Any {
        val isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY
        if (isArray) reader.beginArray()
        var r = reader.nextDouble()
        var g = reader.nextDouble()
        var b = reader.nextDouble()
        var a = if (reader.peek() == JsonReader.Token.NUMBER) reader.nextDouble() else 1.0
        if (isArray) reader.endArray()
        // Components given in the 0..1 range are scaled up to 0..255
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0
            g *= 255.0
            b *= 255.0
            // Alpha is scaled only inside this branch, so [200, 100, 50, 1] keeps alpha at 1 out
            // of 255.
            if (a <= 1.0) a *= 255.0
        }
        // toInt truncates, so a channel of 0.5 becomes 127.5 and then 127.
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    @JvmStatic
    fun lastElement(s: Iterable<*>): Any? {
        return when (s) {
            is List<*> -> {
                if (s.isEmpty()) {
                    throw NoSuchElementException()
                }
                s[s.size - 1]
            }
            else -> {
                val iterator = s.iterator()
                var last = iterator.next()
                while (iterator.hasNext()) {
                    last = iterator.next()
                }
                last
            }
        }
    }

    @JvmStatic
    fun firstOrDefault(map: AbstractCollection<*>, defaultValue: String): Any? {
        val iterator = map.iterator()
        return if (!iterator.hasNext()) {
            defaultValue
        } else {
            iterator.next()
        }
    }

    @JvmStatic
    fun qualifiedNames(internalName: String, vararg methodCodes: String): LinkedHashSet<String> {
        val result = LinkedHashSet<String>()
        for (code in methodCodes) {
            result.add("$internalName.$code")
        }
        return result
    }

    // Debug dump of a type and the chain of nodes it is declared in
    @JvmStatic
    fun describeType(typeNode: TypeNode): String {
        val sb = StringBuilder()
        "type: $typeNode".appendLineTo(sb)
        "hashCode: ${typeNode.hashCode()}".appendLineTo(sb)
        "javaClass: ${typeNode.javaClass.canonicalName}".appendLineTo(sb)
        // Follows next() until it returns null, writing one fqName line and one class line per
        // node.
        var node: ChainNode? = typeNode.chain()
        while (node != null) {
            "fqName: ${NodeRenderer.FQ_NAMES.render(node)}".appendLineTo(sb)
            "javaClass: ${node.javaClass.canonicalName}".appendLineTo(sb)
            node = node.next()
        }
        return sb.toString()
    }

    @JvmStatic
    fun String.appendLineTo(builder: StringBuilder) {
        builder.append(this)
        builder.append('\n')
    }

    override fun newMap(): Any {
        // Each call builds a new map; without a comparator, its keys must be mutually comparable.
        return ConcurrentSkipListMap<Any, Any>()
    }
}
