package u;

/** A loaded resource: the value, its class, the bytes it takes, and how it is freed. */
public interface LoadedResource {
	int getSize();

	Class getResourceClass();

	Object get();

	void recycle();
}
