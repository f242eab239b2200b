/*
 * Receives reports of member visibility that cannot be inferred and of intersection types with
 * incomplete hierarchies.
 */
package errors

import descriptors.MemberDescriptor
import hierarchy.IntersectionType

interface ErrorReporter {
    fun reportCannotInferVisibility(descriptor: MemberDescriptor)
    fun reportIncompleteHierarchy(descriptor: IntersectionType, list: ArrayList<*>)
}
