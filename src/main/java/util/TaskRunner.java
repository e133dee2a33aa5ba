package util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks on a shared background thread, off the calling thread. */
public final class TaskRunner {
	private static final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, "TaskRunner");
		thread.setDaemon(true);
		return thread;
	});

	private TaskRunner() {
	}

	/** tag is not used; tasks run one after another in the order given. */
	public static void execute(Runnable task, Object tag) {
		executor.execute(task);
	}
}
