// Stands for a JSON token reader; hands on to Lottie's JsonReader. peek() gives the token's ordinal + 1
// (1 = begin array, 7 = number).
package reader

import com.airbnb.lottie.parser.moshi.JsonReader

class ValueReader(private val reader: JsonReader) {
    fun peek() = reader.peek().ordinal + 1
    fun beginArray() = reader.beginArray()
    fun endArray() = reader.endArray()
    fun nextDouble() = reader.nextDouble()
}
