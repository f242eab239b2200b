package classic.types

import android.animation.TimeInterpolator
import android.view.View
import android.view.ViewPropertyAnimator

import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.ArrayList

import kotlin.jvm.internal.KTypeBase

import checker.TypeSystemContext
import descriptors.ClassDescriptor
import descriptors.MemberDescriptor
import errors.ErrorReporter
import graph.GraphWalker
import hierarchy.IntersectionType
import introspection.ReflectedFunction
import introspection.ReflectedProperty
import introspection.ReflectedType
import introspection.TypeUtils
import mapping.SupertypeMapper
import markers.KotlinTypeMarker
import markers.TypeConstructorMarker
import markers.SimpleTypeMarker
import messages.LiteMessage
import reflection.ListenerRegistry
import reflection.ReflectedTypeImpl
import types.BasicType
import types.ClassicTypeConstructor
import types.KotlinType
import web.UrlObserver
import web.WebUrl

class ClassicTypeSystemContext : GraphWalker.Neighbors, ErrorReporter, TypeSystemContext, UrlObserver {

    companion object {
        /**
         * The class declares no fields, so these three instances behave identically. Each is
         * exposed to Java as a plain static field.
         */
        @JvmField
        val INSTANCE = ClassicTypeSystemContext()
        @JvmField
        val SECOND_INSTANCE = ClassicTypeSystemContext()
        @JvmField
        val THIRD_INSTANCE = ClassicTypeSystemContext()

        @JvmStatic
        fun getJavaField(receiver: ReflectedProperty): Field? {
            // With no binding registered the result is null. Otherwise the binding's field
            // accessor is invoked and its result is cast to Field.
            val fieldBinding = ListenerRegistry.getJavaField(receiver)
            return if (fieldBinding != null) fieldBinding.field.invoke() as Field? else null
        }

        @JvmStatic
        fun getJavaType(receiver: ReflectedType): Type? {
            // The type already stored on the ReflectedTypeImpl wins, and the cast throws
            // ClassCastException for any other receiver. When that type is null, a KTypeBase's own
            // javaType is tried next. Failing both, TypeUtils.getJavaType is used with false.
            var type = (receiver as ReflectedTypeImpl).type
            if (type == null) {
                if (receiver is KTypeBase) {
                    type = (receiver as KTypeBase).javaType
                    if (type != null) {
                        return type
                    }
                }

                type = TypeUtils.getJavaType(receiver, false)
            }

            return type
        }

        @JvmStatic
        fun getRepeatedFieldElement(
            receiver: LiteMessage.Extendable,
            field: LiteMessage.Extension,
            index: Int
        ): Any? {
            // The owner is verified and the field must be repeated before any read. An index at or
            // past the list size returns null instead of throwing, with an absent list counted as
            // size 0. For example, with 3 elements, index 3 gives null and index 1 gives
            // fromFieldValue(list[1]). A negative index passes the size check and then fails on
            // the list access.
            receiver.verifyOwner(field)
            val context = receiver.extensions
            val descriptor = field.descriptor
            if (!descriptor.repeated) {
                throw java.lang.IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val list = context.getField(descriptor)
            val element: Any?
            if (index < (if (list == null) 0 else (list as List<*>).size)) {
                receiver.verifyOwner(field)
                if (!descriptor.repeated) {
                    throw java.lang.IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val list2 = context.getField(descriptor) ?: throw java.lang.IndexOutOfBoundsException()
                element = field.fromFieldValue((list2 as List<*>)[index])
            } else {
                element = null
            }
            return element
        }

        @JvmStatic
        fun resetViewAnimation(view: View) {
            // Every transform returns to identity here. The pivot moves to the centre of the
            // measured size, so a 200×100 view gets pivot (100, 50).
            view.alpha = 1.0f
            view.scaleY = 1.0f
            view.scaleX = 1.0f
            view.translationY = 0.0f
            view.translationX = 0.0f
            view.rotation = 0.0f
            view.rotationY = 0.0f
            view.rotationX = 0.0f
            view.pivotY = view.measuredHeight / 2.0f
            view.pivotX = view.measuredWidth / 2.0f
            // The interpolator and start delay are cleared on the view's animator, so a later
            // animation started through it begins from these defaults.
            val animator: ViewPropertyAnimator = view.animate().setInterpolator(null as TimeInterpolator?)
            animator.startDelay = 0L
        }

        @JvmStatic
        fun getIfHasExtension(receiver: LiteMessage.Extendable, extension: LiteMessage.Extension): Any? {
            // A missing extension yields null rather than the extension's default value.
            return if (receiver.hasExtension(extension)) receiver.getExtension(extension) else null
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // OR-ing offset and byteCount is negative exactly when either one is negative. Writing
            // the check as size - offset < byteCount avoids overflowing offset + byteCount. With
            // size 10 and offset 4, byteCount 6 passes and byteCount 7 throws.
            if ((offset or byteCount) < 0 || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun getJavaMethod(receiver: ReflectedFunction): Method? {
            // The caller's member is returned only when it is a Method. A missing binding or
            // caller gives null, as does any other kind of member.
            val binding = ListenerRegistry.getJavaMethod(receiver)
            var member: Member? = null
            val member1: Member? = binding?.caller?.member
            return (if (member1 is Method) member1 else member) as Method?
        }

        @JvmStatic
        fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
            // Indexes are not bounds-checked here, so both ranges must fit inside their arrays. A
            // byteCount of 0 returns true without reading anything.
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }
    }

    override fun getLowerBound(receiver: KotlinTypeMarker): SimpleTypeMarker {
        return super.getLowerBound(receiver)
    }

    fun isSimpleType(receiver: KotlinTypeMarker): Boolean {
        // True only when the receiver is a SimpleTypeMarker that also satisfies isSimpleSubtype.
        return receiver is SimpleTypeMarker && isSimpleSubtype(receiver)
    }

    override fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        // Both constructors must be ClassicTypeConstructor, and c1 is checked first. The exception
        // message names the rejected value and its runtime class. Matching constructors are
        // compared with ==.
        if (c1 !is ClassicTypeConstructor) {
            val s = "ClassicTypeSystemContext couldn't handle: $c1, " + c1::class
            throw IllegalArgumentException(s)
        } else if (c2 !is ClassicTypeConstructor) {
            val s = "ClassicTypeSystemContext couldn't handle: $c2, " + c2::class
            throw IllegalArgumentException(s)
        } else {
            return c1 == c2
        }
    }

    // Neighbors of a class in a graph walk: its direct supertypes.
    override fun getNeighbors(current: Any?): Iterable<*> {
        // The cast throws for anything but a ClassDescriptor. Each supertype passes through
        // SupertypeMapper lazily, only as the walk iterates it.
        val collection: Collection<KotlinType> = (current as ClassDescriptor).typeConstructor.supertypes
        return collection.asSequence().map(SupertypeMapper.INSTANCE).asIterable()
    }

    override fun getTypeConstructor(receiver: KotlinTypeMarker): TypeConstructorMarker {
        return super.getTypeConstructor(receiver)
    }

    override fun reportCannotInferVisibility(descriptor: MemberDescriptor) {
        // A visibility that cannot be inferred aborts with IllegalStateException rather than being
        // recorded.
        throw IllegalStateException("Cannot infer visibility for " + descriptor)
    }

    override fun checkUrl(url: WebUrl) {
        // No-op.
    }

    override fun reportUrl(url: WebUrl, list: List<*>) {
        // No-op.
    }

    override fun reportIncompleteHierarchy(descriptor: IntersectionType, list: ArrayList<*>) {
        // The message lists the unresolved classes alongside the intersection's name.
        throw IllegalStateException("Incomplete hierarchy for class " + descriptor.name + ", unresolved classes " + list)
    }

    fun refineKotlinType(receiver: KotlinTypeMarker): KotlinTypeMarker {
        // A receiver that yields a descriptor comes back as its nullable form. Otherwise the
        // receiver is returned unchanged.
        val binding = getTypeDescriptor(receiver)
        return if (binding != null) getRefinedType(binding) else receiver
    }

    fun getRefinedType(receiver: SimpleTypeMarker): BasicType {
        // Passing true requests the nullable variant of the simple type.
        return super.withNullability(receiver, true)
    }
}
