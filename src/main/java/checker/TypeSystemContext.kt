package checker

import markers.KotlinTypeMarker
import markers.TypeConstructorMarker
import markers.SimpleTypeMarker
import types.BasicType
import types.KotlinType

// What a type checker asks about types; the defaults answer for KotlinType.
interface TypeSystemContext {
    fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean

    // Without flexible types a type is its own lower bound.
    fun getLowerBound(receiver: KotlinTypeMarker): SimpleTypeMarker = receiver as SimpleTypeMarker

    fun getTypeConstructor(receiver: KotlinTypeMarker): TypeConstructorMarker = (receiver as KotlinType).constructor

    // The receiver as a simple type, or null.
    fun getTypeDescriptor(receiver: KotlinTypeMarker): SimpleTypeMarker? = receiver as? SimpleTypeMarker

    fun isSimpleSubtype(receiver: SimpleTypeMarker): Boolean = receiver is KotlinType

    fun withNullability(receiver: SimpleTypeMarker, nullable: Boolean) = BasicType((receiver as KotlinType).constructor, nullable)
}
