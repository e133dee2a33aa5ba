/*
 * Fixed-size lock-free ring buffer whose head, tail and two flags share one long that is updated
 * by compare-and-set. offer advances tail and pollFirst advances head. grow freezes the buffer and
 * copies its live slots into a successor of twice the capacity, linked through _next. After
 * freezing, offers are refused and pollFirst returns removeFrozen; close sets a flag that makes
 * later offers return 2.
 */
package app.util.concurrent;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ConcurrentSegmentQueue {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ConcurrentSegmentQueue.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater stateUpdater = AtomicLongFieldUpdater.newUpdater(ConcurrentSegmentQueue.class, "_state");
    public static final AdapterHolder removeFrozen = new AdapterHolder("REMOVE_FROZEN", 0);
    private volatile Object _next;
    /**
     * Bits 0-29 hold head, bits 30-59 hold tail, bit 60 is the frozen flag and bit 61 the closed
     * flag.
     */
    private volatile long _state;
    public final int capacity;
    public final boolean singleConsumer;
    public final int mask;
    public final AtomicReferenceArray array;

    public ConcurrentSegmentQueue(final int capacity, final boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        this.mask = capacity - 1;
        this.array = new AtomicReferenceArray<>(capacity);
        // Capacity must be a power of two with mask at most 2^30 - 1, so that index & mask works:
        // 8 & 7 is 0 and passes, while 6 & 5 is 4 and fails.
        if (mask > 1073741823) throw new IllegalStateException("Check failed.");
        if ((capacity & mask) != 0) throw new IllegalStateException("Check failed.");
    }

    /**
     * Returns 0 when the item is stored, 1 when the buffer is full or frozen, and 2 when it is
     * closed.
     */
    public final int offer(Object data) {
        while (true) {
            AtomicLongFieldUpdater updater = ConcurrentSegmentQueue.stateUpdater;
            long state = updater.get(this);
            if ((0x3000000000000000L & state) != 0L) {
                return (0x2000000000000000L & state) != 0L ? 2 : 1;
            }

            int head = (int) (0x3fffffffL & state);
            int tail = (int) ((0xfffffffc0000000L & state) >> 30);
            int mask = this.mask;
            // Full is reported while two slots are still free: capacity 8, head 0 and tail 6 give
            // (6 + 2) & 7 == 0, so at most 6 items are held.
            if ((tail + 2 & mask) == (head & mask)) {
                return 1;
            }
            AtomicReferenceArray array = this.array;
            // With several consumers, the tail slot may still hold an item that has not yet been
            // cleared; buffers of 1024 or more that are at most half full spin until it clears,
            // and others report full.
            if (!this.singleConsumer && array.get(tail & mask) != null) {
                int capacity = this.capacity;
                if (capacity >= 1024 && (tail - head & 0x3fffffff) <= capacity >> 1) {
                    continue;
                }
                return 1;
            }
            // Claims the tail slot by bumping tail while keeping head and the flag bits; the data
            // is written only after the claim, which is why consumers can meet a null slot.
            if (updater.compareAndSet(this, state, 0xf00000003fffffffL & state | (long) (tail + 1 & 0x3fffffff) << 30)) {
                array.set(tail & mask, data);
                ConcurrentSegmentQueue queue = this;
                // If the buffer was frozen in the meantime, the copy may hold a SlotMarker for
                // this index instead of the data. The loop walks the successors and replaces that
                // marker, stopping once the slot holds anything else.
                while ((updater.get(queue) & 0x1000000000000000L) != 0L) {
                    queue = queue.grow();
                    AtomicReferenceArray newArray = queue.array;
                    int slot = queue.mask & tail;
                    Object item = newArray.get(slot);
                    if (item instanceof SlotMarker && ((SlotMarker) item).index == tail) {
                        newArray.set(slot, data);
                    } else {
                        queue = null;
                    }
                    if (queue == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Returns true if the buffer is now closed or was already closed, and false if it was frozen
     * first.
     */
    public final boolean close() {
        AtomicLongFieldUpdater updater;
        long state;
        do {
            updater = stateUpdater;
            state = updater.get(this);
            if ((state & 0x2000000000000000L) != 0L) {
                return true;
            }
            if ((0x1000000000000000L & state) != 0L) {
                return false;
            }
        } while (!updater.compareAndSet(this, state, 0x2000000000000000L | state));

        return true;
    }

    /**
     * Sets the frozen flag, then returns the successor, building it if absent. Live slots are
     * copied to a buffer of twice the capacity, slots still awaiting their producer become
     * SlotMarkers carrying their index, and the new state is the old one with the frozen bit
     * cleared. Losing the race to install _next loops back and returns the winner.
     */
    public final ConcurrentSegmentQueue grow() {
        while (true) {
            AtomicLongFieldUpdater updater = stateUpdater;
            long state = updater.get(this);
            if ((state & 0x1000000000000000L) == 0L) {
                long frozen = state | 0x1000000000000000L;
                if (!updater.compareAndSet(this, state, frozen)) {
                    continue;
                }
                state = frozen;
            }

            while (true) {
                AtomicReferenceFieldUpdater next = nextUpdater;
                ConcurrentSegmentQueue existing = (ConcurrentSegmentQueue) next.get(this);
                if (existing != null) {
                    return existing;
                }

                ConcurrentSegmentQueue newQueue = new ConcurrentSegmentQueue(this.capacity * 2, this.singleConsumer);
                int head = (int) (0x3fffffffL & state);
                final int tail = (int) ((0xfffffffc0000000L & state) >> 30);
                while (true) {
                    int mask = this.mask;
                    int slot = head & mask;
                    if (slot == (mask & tail)) {
                        break;
                    }
                    Object item = this.array.get(slot);
                    if (item == null) {
                        item = new SlotMarker(head);
                    }
                    newQueue.array.set(newQueue.mask & head, item);
                    head++;
                }

                updater.set(newQueue, 0xefffffffffffffffL & state);
                while (!next.compareAndSet(this, null, newQueue) && next.get(this) == null) {}
            }
        }
    }

    /**
     * Returns the head item; returns null when the buffer is empty or the head slot is unwritten
     * or a SlotMarker, and removeFrozen when the buffer is frozen.
     */
    public final Object pollFirst() {
        while (true) {
            AtomicLongFieldUpdater updater = stateUpdater;
            long state = updater.get(this);
            if ((state & 0x1000000000000000L) != 0L) {
                return removeFrozen;
            }

            int head = (int) (state & 0x3fffffffL);
            int mask = this.mask;
            int slot = head & mask;
            if (((int) ((0xfffffffc0000000L & state) >> 30) & mask) == slot) {
                return null;
            }

            AtomicReferenceArray array = this.array;
            Object result = array.get(slot);
            boolean singleConsumer = this.singleConsumer;
            if (result == null) {
                // A claimed but unwritten slot: a single consumer gives up, while multiple
                // consumers spin until the producer writes it.
                if (singleConsumer) {
                    return null;
                }
                continue;
            }
            if (result instanceof SlotMarker) {
                return null;
            }
            head++;
            final long newHead = head & 0x3fffffff;
            if (updater.compareAndSet(this, state, state & ~0x3fffffffL | newHead)) {
                array.set(slot, null);
                return result;
            }

            // For a single consumer, a failed CAS leaves the item still owned by this consumer. It
            // advances head in this buffer or, if the buffer is frozen, in the successor, and
            // clears that slot there.
            if (singleConsumer) {
                ConcurrentSegmentQueue q = this;
                while (true) {
                    AtomicLongFieldUpdater queueUpdater = stateUpdater;
                    long queueState = queueUpdater.get(q);
                    int queueHead = (int) (queueState & 0x3fffffffL);
                    if ((queueState & 0x1000000000000000L) != 0L) {
                        q = q.grow();
                    } else {
                        if (!queueUpdater.compareAndSet(q, queueState, queueState & ~0x3fffffffL | newHead)) {
                            continue;
                        }
                        q.array.set(q.mask & queueHead, null);
                        q = null;
                    }

                    if (q == null) {
                        return result;
                    }
                }
            }
        }
    }

}
