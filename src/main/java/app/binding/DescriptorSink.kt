package app.binding

import reader.ValueReader

// Parses one value from a reader; delegate is the parser's scale.
interface DescriptorSink {
    fun readColor(reader: ValueReader, delegate: Float): Any
}
