/*
 * Linked-list segment whose removal is driven by one packed counter. The upper 16 bits count
 * pointers and the lower bits count cleaned slots. The segment counts as removed once every slot
 * is cleaned, no pointers remain and a next node exists.
 */
package app.util.concurrent;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import coroutine.PendingMarker;
import coroutinecontext.ExecutionContext;

public abstract class ListSegment extends LinkedNode implements PendingMarker {
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater = AtomicIntegerFieldUpdater.newUpdater(ListSegment.class, "cleanedAndPointers");
    public final long index;
    private volatile int cleanedAndPointers;

    public ListSegment(long index, ListSegment previous, int pointers) {
        super(previous);
        this.index = index;
        // Each pointer adds 65536, so 2 initial pointers store 131072.
        cleanedAndPointers = pointers << 16;
    }

    public abstract void clearSlot(int index, ExecutionContext context);

    public abstract int maxSlots();

    @Override
    public final boolean isRemoved() {
        return cleanedAndPointers == maxSlots() && getNext() != null;
    }

    public final boolean releasePointer() {
        return cleanedAndPointersUpdater.addAndGet(this, -65536) == maxSlots() && getNext() != null;
    }

    public final void addPointer() {
        // Increments the low cleaned-slot count and unlinks the segment once the whole value
        // equals maxSlots, meaning no pointers are left.
        if (cleanedAndPointersUpdater.incrementAndGet(this) == maxSlots()) {
            remove();
        }
    }

    public final boolean tryAddPointer() {
        int c;
        do {
            c = cleanedAndPointers;
            if (c != maxSlots() || getNext() == null) continue;
            return false;
        } while (!cleanedAndPointersUpdater.compareAndSet(this, c, c + 65536));
        return true;
    }

}
