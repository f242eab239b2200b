package markers

interface KotlinTypeMarker

interface TypeConstructorMarker

// A simple type.
interface SimpleTypeMarker : KotlinTypeMarker
