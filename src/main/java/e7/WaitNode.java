package e7;

/** A waiter for a slot: finished once released; on the slot's node, current is the holder. */
public final class WaitNode {
	public volatile boolean finished;
	public WaitNode current;
}
