package app.util.concurrent;

/** Where a BoundedDispatcher's workers run. */
public interface TaskDispatcher {
	/** Whether a worker that has run a while should give its thread up by dispatching again. */
	boolean isDispatchNeeded(BoundedDispatcher source);

	void dispatch(BoundedDispatcher source, Runnable worker);
}
