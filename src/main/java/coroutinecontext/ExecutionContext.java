package coroutinecontext;

/** Marker: the context a task runs in. */
public interface ExecutionContext {
}
