package app.util.concurrent;

/** Stands in a grown queue for the item a producer has reserved at index but not yet written. */
public final class SlotMarker {
	public final int index;

	public SlotMarker(int index) {
		this.index = index;
	}
}
