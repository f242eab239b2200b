package introspection

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType

typealias ReflectedType = KType

// A property or function of a class, by name (and parameter types); a function named <init> is a constructor.
class ReflectedProperty(@JvmField val owner: Class<*>, @JvmField val name: String)
class ReflectedFunction(@JvmField val owner: Class<*>, @JvmField val name: String, vararg val parameterTypes: Class<*>)

object TypeUtils {
    // The JVM type of a type's class, boxed when forceWrapper is set.
    @JvmStatic
    fun getJavaType(type: ReflectedType, forceWrapper: Boolean): Type? =
        (type.classifier as? KClass<*>)?.let { if (forceWrapper) it.javaObjectType else it.java }
}
