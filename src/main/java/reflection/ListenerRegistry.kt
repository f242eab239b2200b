/*
 * getJavaField defers a search of the owner's declared fields by name, giving null if none
 * matches; getJavaMethod looks up the constructor or method with exactly those parameter types at
 * once, keeping a null caller when none exists.
 */
package reflection

import introspection.ReflectedFunction
import introspection.ReflectedProperty
import java.lang.reflect.Field
import java.lang.reflect.Member

// Binds reflected members to the JVM members behind them.
object ListenerRegistry {
    class FieldBinding(@JvmField val field: () -> Field?)
    class Caller(@JvmField val member: Member)
    class MethodBinding(@JvmField val caller: Caller?)

    // The field is looked up when asked for.
    @JvmStatic
    fun getJavaField(property: ReflectedProperty) =
        FieldBinding { property.owner.declaredFields.find { it.name == property.name } }

    @JvmStatic
    fun getJavaMethod(function: ReflectedFunction) = MethodBinding(try {
        val owner = function.owner
        val types = function.parameterTypes
        // Only members declared by owner itself are searched, so an inherited method ends in a
        // null caller.
        Caller(if (function.name == "<init>") owner.getDeclaredConstructor(*types) else owner.getDeclaredMethod(function.name, *types))
    } catch (e: NoSuchMethodException) {
        null
    })
}
