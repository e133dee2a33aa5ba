package coroutine;

/** Marker: a node of a concurrent list that is removed once all its slots are cleaned. */
public interface PendingMarker {
}
