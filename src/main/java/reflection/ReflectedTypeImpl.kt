package reflection

import java.lang.reflect.Type
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KTypeProjection

// A type of class jClass: the JVM type stored for it, if any, else the javaType computed for it, if any.
class ReflectedTypeImpl(@JvmField val type: Type?, override val javaType: Type?, jClass: Class<*>?) : KTypeBase {
    override val classifier = jClass?.kotlin
    override val arguments get() = emptyList<KTypeProjection>()
    override val isMarkedNullable get() = false
    override val annotations get() = emptyList<Annotation>()
}
