package rendering

import nodes.ChainNode

enum class NodeRenderer {
    // The dotted names from the top of the chain down to the node.
    FQ_NAMES;

    fun render(node: ChainNode): String =
        generateSequence(node) { it.next() }.map { it.name }.toList().asReversed().joinToString(".")
}
