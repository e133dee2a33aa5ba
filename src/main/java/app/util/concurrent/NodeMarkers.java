package app.util.concurrent;

/** Values a LinkedNode's next may hold instead of a node. */
public final class NodeMarkers {
	/** The list is closed after this node: no node may follow it. */
	public static final Object CLOSED = new AdapterHolder("CLOSED", 0);

	private NodeMarkers() {
	}
}
