package coroutine;

import coroutinecontext.ExecutionContext;

public final class CoroutineUtils {
	private CoroutineUtils() {
	}

	/** The object's identity hash in hex, as in Object.toString. */
	public static String addressOf(Object obj) {
		return Integer.toHexString(System.identityHashCode(obj));
	}

	/** Hands a task's failure to the current thread's uncaught-exception handler. */
	public static void handleException(ExecutionContext context, Throwable exception) {
		Thread thread = Thread.currentThread();
		thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
	}
}
