package coroutinecontext;

/** The context with nothing in it. */
public final class EmptyContext implements ExecutionContext {
	public static final EmptyContext INSTANCE = new EmptyContext();

	private EmptyContext() {
	}

	@Override
	public String toString() {
		return "EmptyContext";
	}
}
