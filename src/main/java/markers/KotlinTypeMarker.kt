package markers

interface KotlinTypeMarker

interface TypeConstructorMarker

// A simple type.
interface TypeNode : KotlinTypeMarker
