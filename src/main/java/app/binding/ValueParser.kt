package app.binding

import com.airbnb.lottie.parser.moshi.JsonReader

// Parses one value from a reader at the given scale.
interface ValueParser {
    fun parse(reader: JsonReader, scale: Float): Any
}
