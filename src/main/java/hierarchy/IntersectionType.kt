/*
 * A named type with no other state; ErrorReporter receives it for incomplete hierarchies.
 */
package hierarchy

class IntersectionType(val name: String)
