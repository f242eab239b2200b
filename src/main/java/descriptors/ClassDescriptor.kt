package descriptors

import types.ClassicTypeConstructor
import types.KotlinType

interface MemberDescriptor

// A class; its type constructor lists its direct supertypes.
class ClassDescriptor(supertypes: Collection<KotlinType>) : MemberDescriptor {
    @JvmField val typeConstructor = ClassicTypeConstructor(this, supertypes)
}
