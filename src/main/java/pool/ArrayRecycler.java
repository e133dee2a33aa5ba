package pool;

/** Hands out arrays of at least a size and takes them back for reuse. */
public interface ArrayRecycler {
	Object obtain(Class arrayClass, int size);

	void release(Object array);
}
