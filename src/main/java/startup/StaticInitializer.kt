/*
 * An empty class with no members besides its default constructor.
 */
package startup

class StaticInitializer
