package checker

import markers.KotlinTypeMarker
import markers.TypeConstructorMarker
import markers.TypeNode
import types.BasicType
import types.KotlinType

// What a type checker asks about types; the defaults answer for KotlinType.
interface TypeSystemContext {
    fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean

    // Without flexible types a type is its own lower bound.
    fun getLowerBound(receiver: KotlinTypeMarker): TypeNode = receiver as TypeNode

    fun getTypeConstructor(receiver: KotlinTypeMarker): TypeConstructorMarker = (receiver as KotlinType).constructor

    // The receiver as a simple type, or null.
    fun getTypeDescriptor(receiver: KotlinTypeMarker): TypeNode? = receiver as? TypeNode

    fun isSimpleSubtype(receiver: TypeNode): Boolean = receiver is KotlinType

    fun withNullability(receiver: TypeNode, nullable: Boolean) = BasicType((receiver as KotlinType).constructor, nullable)
}
