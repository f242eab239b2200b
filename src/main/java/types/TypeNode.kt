package types

import nodes.ChainNode

// A type and the innermost node of the chain it is declared in.
class TypeNode(private val chain: ChainNode?) {
    fun chain() = chain
}
