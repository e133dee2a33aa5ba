/*
 * Tests of lock-free building blocks: a growable segment queue under concurrent offers and polls,
 * a dispatcher that caps how many workers run at once, unlinking of cleaned list segments, a slot
 * the same waiter can acquire twice, and a list that takes only its first push. The nested Segment
 * and Op give the abstract ListSegment and Operation the members these tests need.
 */
package app.util.concurrent

import app.handlers.MultiCallback
import app.wrapper.DelegateWrapper
import coroutinecontext.*
import e7.WaitNode
import j.LinkedEntry
import org.junit.Assert.*
import org.junit.Test
import java.util.concurrent.*
import java.util.concurrent.atomic.*

class ConcurrencyJobsTest {
    class Segment(prev: Segment?) : ListSegment(0, prev, 0) {
        override fun maxSlots() = 2
        override fun clearSlot(index: Int, context: ExecutionContext) = addPointer()
    }

    class Op : Operation() { override fun process(data: Any?) = data }

    @Test fun segmentQueueGrowsAndCloses() {
        val q = AtomicReference(ConcurrentSegmentQueue(8, false))
        // offer retries until it gets 0. Any other result makes it swap in a grown copy with a
        // CAS; if the CAS is lost, another thread already swapped, and the loop reads the new
        // queue.
        fun offer(x: Any) { while (true) { val c = q.get(); if (c.offer(x) == 0) return; q.compareAndSet(c, c.grow()) } }
        // In the same way, poll treats removeFrozen as the signal to move on to the grown queue.
        fun poll(): Any? { while (true) { val c = q.get(); val r = c.pollFirst(); if (r !== ConcurrentSegmentQueue.removeFrozen) return r; q.compareAndSet(c, c.grow()) } }
        val (seen, polls) = ConcurrentHashMap.newKeySet<Any>() to AtomicInteger()
        val threads = List(4) { p -> Thread { repeat(500) { offer(p * 1000 + it) } } } +
            List(3) { Thread { while (polls.get() < 2000) if (poll()?.let(seen::add) != null) polls.incrementAndGet() }.apply { isDaemon = true } }
        threads.forEach { it.start() }
        threads.forEach { it.join(10_000) }
        // 4 producers × 500 distinct values = 2000, so any lost or duplicated item shows up as a
        // wrong set size.
        assertEquals(2000, seen.size)
        val one = ConcurrentSegmentQueue(8, true)
        // With the second argument true, only six offers succeed, and the seventh returns 1.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 1), (1..7).map(one::offer))
        val grown = one.grow().also { assertEquals(0, it.offer(7)) }
        // grow leaves the original queue frozen, and it answers polls with removeFrozen.
        assertSame(ConcurrentSegmentQueue.removeFrozen, one.pollFirst())
        // grown holds the six earlier items in order, followed by 7.
        assertEquals((1..7).toList(), generateSequence { grown.pollFirst() }.toList())
        // Closing the frozen queue returns false, while closing grown succeeds; offers made after
        // that return 2.
        assertTrue(!one.close() && grown.close() && grown.offer(8) == 2)
    }

    @Test fun boundedDispatcherLimitsAndReports() {
        val (errors, posts) = CopyOnWriteArrayList<String>() to AtomicInteger()
        val pool = Executors.newFixedThreadPool(4) { r -> Thread(r).apply { setUncaughtExceptionHandler { _, e -> errors.add(e.message) } } }
        // At most 2 workers run at a time; posts counts each hand-off to the pool.
        val dispatcher = BoundedDispatcher(ExecutorDispatcher { posts.incrementAndGet(); pool.execute(it) }, 2)
        val (running, most, done) = Triple(AtomicInteger(), AtomicInteger(), CountDownLatch(40))
        repeat(40) { i ->
            dispatcher.dispatch {
                most.accumulateAndGet(running.incrementAndGet(), ::maxOf)
                Thread.sleep(3)
                running.decrementAndGet(); done.countDown()
                // The exception from task 5 reaches the thread's uncaught handler, and the
                // count-down before it has already run, so all 40 tasks still count down.
                if (i == 5) throw IllegalStateException("task 5")
            }
        }
        assertTrue(done.await(10, TimeUnit.SECONDS))
        pool.shutdown()
        pool.awaitTermination(5, TimeUnit.SECONDS)
        // Peak concurrency is exactly 2, no worker is still counted once the work drains, and only
        // task 5's message was recorded.
        assertEquals(listOf(2, 0, "[task 5]"), listOf(most.get(), dispatcher.runningWorkers.get(), "$errors"))
        // posts goes above the cap of 2, so the pool received more than one hand-off per worker
        // slot.
        assertTrue(posts.get() > 2)
    }

    @Test fun cleanedSegmentIsUnlinked() {
        val s0 = Segment(null)
        val s1 = Segment(s0).also { LinkedNode.nextUpdater.set(s0, it) }
        val s2 = Segment(s1).also { LinkedNode.nextUpdater.set(s1, it) }
        assertTrue(s1.tryAddPointer())
        // Both slots of s1 and of s2 are cleared. s1 still holds the pointer taken by
        // tryAddPointer and stays s0's next.
        for (s in listOf(s1, s1, s2, s2)) s.clearSlot(0, EmptyContext.INSTANCE)
        assertSame(s1, s0.next)
        assertTrue(s1.releasePointer())
        // Once the pointer is released, remove unlinks s1, so s0 links straight to s2.
        s1.remove()
        assertSame(s2, s0.next)
        // The removed s1 refuses new pointers, and s2, though fully cleared, is not marked
        // removed.
        assertFalse(s1.tryAddPointer() || s2.isRemoved)
        val op = Op()
        // toString gives the simple class name, an @, and the identity hash in hex.
        assertEquals("Op@" + Integer.toHexString(System.identityHashCode(op)), op.toString())
    }

    @Test fun slotListAndToString() {
        val slot = MultiCallback(WaitNode(), 0)
        val (a, b) = WaitNode() to WaitNode()
        // The same waiter can acquire twice, and a release by a different waiter does not free the
        // slot.
        assertTrue(slot.tryAcquire(a) && slot.tryAcquire(a))
        slot.release(b)
        assertFalse(slot.tryAcquire(b))
        slot.release(a)
        // A release by the holder marks it finished and frees the slot for b.
        assertTrue(a.finished && slot.tryAcquire(b))
        val list = DelegateWrapper(0, false)
        val (e1, e2) = LinkedEntry() to LinkedEntry()
        assertTrue(list.push(e1))
        // Only the first push returns true; later pushes, including a repeat of e1, return false,
        // and e2 ends up linked ahead of e1.
        assertFalse(list.push(e2) || list.push(e1))
        assertSame(e1, e2.next)
        assertTrue("{fragment=" in DelegateWrapper(object : h0.BaseFragment {}, 6).toString())
        // With index 0, AdapterHolder renders its value inside angle brackets.
        assertEquals("<x>", AdapterHolder("x", 0).toString())
    }
}
