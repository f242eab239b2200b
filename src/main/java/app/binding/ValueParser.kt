package app.binding

import reader.ValueReader

// Parses one value from a reader at the given scale.
interface ValueParser {
    fun parse(reader: ValueReader, scale: Float): Any
}
