/*
 * Implements a node of a concurrent doubly linked list whose next and prev links change only
 * through atomic field updaters. Subclasses decide when a node counts as removed. remove() then
 * splices the node out by pointing its nearest non-removed predecessor and successor at each other
 * with compare-and-set. It retries whenever a neighbour turns out to be removed as well. A next
 * slot that holds the CLOSED marker reads as null.
 */
package app.util.concurrent

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class LinkedNode(prev: LinkedNode?) {

    abstract val isRemoved: Boolean

    @Volatile
    private var _next: Any? = null

    @Volatile
    private var _prev: Any? = prev

    fun clearPrev() {
        prevUpdater.lazySet(this, null)
    }

    fun remove() {
        // A node with no readable next, whether unlinked, last or closed, is left untouched.
        if (next == null) return

        outer@ while (true) {
            var p = prevUpdater.get(this) as LinkedNode?
            while (p != null && p.isRemoved) p = prevUpdater.get(p) as LinkedNode?

            var n = next!!
            while (n.isRemoved) n = n.next ?: break

            while (true) {
                val pp = prevUpdater.get(n)
                // A successor whose prev is already null keeps null, so an earlier clearPrev is
                // not undone.
                val n2p = if (pp == null) null else p
                do {
                    if (prevUpdater.compareAndSet(n, pp, n2p)) {
                        if (p != null) nextUpdater.set(p, n)
                        // A neighbour that was removed while this ran restarts the whole splice
                        // from fresh reads.
                        if (n.isRemoved && n.next != null || p != null && p.isRemoved) continue@outer
                        return
                    }
                } while (prevUpdater.get(n) === pp)
            }
        }
    }

    val next: LinkedNode?
        get() = nextUpdater.get(this).let { if (it === NodeMarkers.CLOSED) null else it as LinkedNode? }

    companion object {
        val nextUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java,
                Any::class.java,
                "_next"
            )
        val prevUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java,
                Any::class.java,
                "_prev"
            )

    }
}
