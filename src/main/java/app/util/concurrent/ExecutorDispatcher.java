package app.util.concurrent;

import java.util.concurrent.Executor;

/** Runs workers on an Executor; a long-running worker is always re-posted. */
public final class ExecutorDispatcher implements TaskDispatcher {
	public final Executor executor;

	public ExecutorDispatcher(Executor executor) {
		this.executor = executor;
	}

	@Override
	public boolean isDispatchNeeded(BoundedDispatcher source) {
		return true;
	}

	@Override
	public void dispatch(BoundedDispatcher source, Runnable worker) {
		executor.execute(worker);
	}
}
