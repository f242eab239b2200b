/*
 * Extendable keeps its values in a FieldSet keyed by Descriptor; each read first runs verifyOwner,
 * which throws IllegalArgumentException unless the message is an instance of the extension's owner
 * class.
 */
package messages

// Messages with extension fields: an extension belongs to one message class, its values are stored by descriptor
// (enum values as ordinals) and converted on the way out.
object LiteMessage {
    class Descriptor(@JvmField val repeated: Boolean, @JvmField val enumType: Class<out Enum<*>>?)

    class FieldSet {
        /**
         * Descriptor does not override equals, so keys match by identity only.
         */
        private val fields = HashMap<Descriptor, Any>()
        fun getField(descriptor: Descriptor) = fields[descriptor]
        fun setField(descriptor: Descriptor, value: Any) { fields[descriptor] = value }
    }

    class Extension(@JvmField val owner: Class<*>, @JvmField val descriptor: Descriptor) {
        /**
         * An Int with an enum type indexes enumConstants, so 2 gives the third constant and an
         * out-of-range value throws; other values pass through.
         */
        fun fromFieldValue(value: Any?): Any? =
            if (descriptor.enumType != null && value is Int) descriptor.enumType.enumConstants[value] else value
    }

    open class Extendable {
        @JvmField val extensions = FieldSet()

        fun verifyOwner(extension: Extension) =
            require(extension.owner.isInstance(this)) { "This extension is for a different message type." }

        fun hasExtension(extension: Extension): Boolean {
            verifyOwner(extension)
            return extensions.getField(extension.descriptor) != null
        }

        fun getExtension(extension: Extension): Any? {
            verifyOwner(extension)
            val value = extensions.getField(extension.descriptor)
            // A repeated field converts each element; an absent one returns null, not an empty
            // list.
            return if (extension.descriptor.repeated) (value as List<*>?)?.map(extension::fromFieldValue)
            else extension.fromFieldValue(value)
        }
    }
}
