package mapping

import descriptors.ClassDescriptor
import types.KotlinType

// A supertype to the class it names.
class SupertypeMapper : (KotlinType) -> ClassDescriptor? {
    override fun invoke(type: KotlinType) = type.constructor.declarationDescriptor

    companion object {
        @JvmField val INSTANCE = SupertypeMapper()
    }
}
