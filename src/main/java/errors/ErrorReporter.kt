package errors

import descriptors.MemberDescriptor
import hierarchy.IntersectionType

interface ErrorReporter {
    fun failVisibilityInference(descriptor: MemberDescriptor)
    fun throwIncompleteHierarchy(descriptor: IntersectionType, list: ArrayList<*>)
}
