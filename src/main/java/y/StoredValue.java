package y;

/** A value kept for later use. */
public final class StoredValue {
	public volatile Object value;
}
