package completion

// A named sentinel state; kind tells the merged variants apart.
class CompletionState(private val symbol: String, @JvmField val kind: Int) {
    override fun toString() = "<$symbol>"
}
