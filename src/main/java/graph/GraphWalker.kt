package graph

class GraphWalker {
    // The nodes a walk goes on to from the current one.
    interface Neighbors {
        fun getNeighbors(current: Any?): Iterable<*>
    }
}
