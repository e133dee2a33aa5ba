package app.util.concurrent;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs tasks on dispatcher with at most parallelism of them at once. Tasks wait in a
 * ConcurrentSegmentQueue that grows when full; each worker is a TaskRunnable(0) that takes tasks
 * through nextTask() until none is left.
 */
public final class BoundedDispatcher {
	public final TaskDispatcher dispatcher;
	public final int parallelism;
	public final AtomicInteger runningWorkers = new AtomicInteger();
	// Tasks added and not yet taken, counted before they reach the queue.
	private final AtomicInteger pending = new AtomicInteger();
	private final AtomicReference<ConcurrentSegmentQueue> queue = new AtomicReference<>(new ConcurrentSegmentQueue(8, false));
	private final Object workerLock = new Object();

	public BoundedDispatcher(TaskDispatcher dispatcher, int parallelism) {
		this.dispatcher = dispatcher;
		this.parallelism = parallelism;
	}

	public void dispatch(Runnable task) {
		pending.incrementAndGet();
		while (true) {
			ConcurrentSegmentQueue current = queue.get();
			if (current.offer(task) == 0) {
				break;
			}
			// Full or frozen: move on to the successor queue.
			queue.compareAndSet(current, current.grow());
		}
		if (runningWorkers.get() >= parallelism) {
			return;
		}
		synchronized (workerLock) {
			if (runningWorkers.get() >= parallelism) {
				return;
			}
			runningWorkers.incrementAndGet();
		}
		Runnable first = nextTask();
		if (first != null) {
			dispatcher.dispatch(this, new TaskRunnable(0, this, first));
		}
	}

	/**
	 * The next queued task for a worker. null means none is left and the caller's worker slot was
	 * given back, so the caller must stop.
	 */
	public Runnable nextTask() {
		while (true) {
			ConcurrentSegmentQueue current = queue.get();
			Object task = current.pollFirst();
			if (task == ConcurrentSegmentQueue.removeFrozen) {
				queue.compareAndSet(current, current.grow());
			} else if (task != null) {
				pending.decrementAndGet();
				return (Runnable) task;
			} else {
				synchronized (workerLock) {
					runningWorkers.decrementAndGet();
					if (pending.get() == 0) {
						return null;
					}
					runningWorkers.incrementAndGet();
				}
			}
		}
	}
}
