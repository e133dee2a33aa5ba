package recycling;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/** The lock of one key: its mutex and how many threads hold or wait for it. */
public final class PooledItem {
	public final Lock mutex = new ReentrantLock();
	public int interestedThreads;
}
