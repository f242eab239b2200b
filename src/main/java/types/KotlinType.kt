package types

import descriptors.ClassDescriptor
import markers.KotlinTypeMarker
import markers.TypeConstructorMarker
import markers.SimpleTypeMarker

// A type built by its constructor; one that is not a BasicType is not simple.
open class KotlinType(@JvmField val constructor: ClassicTypeConstructor) : KotlinTypeMarker

// A simple type, nullable or not.
class BasicType(constructor: ClassicTypeConstructor, @JvmField val nullable: Boolean) : KotlinType(constructor), SimpleTypeMarker

// The constructor of a class's types: the class and its direct supertypes.
class ClassicTypeConstructor(
    @JvmField val declarationDescriptor: ClassDescriptor?,
    @JvmField val supertypes: Collection<KotlinType>
) : TypeConstructorMarker
