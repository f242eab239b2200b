/*
 * Returns a map typed only as Any; each implementer chooses its class.
 */
package factory

interface MapFactory {
    fun newMap(): Any
}
