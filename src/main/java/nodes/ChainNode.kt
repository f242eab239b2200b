package nodes

// A named declaration and the node it is declared in (null at the top).
class ChainNode(@JvmField val name: String, private val next: ChainNode?) {
    fun next() = next
}
