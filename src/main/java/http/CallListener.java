package http;

/** Marker: listens to the events of HTTP calls. */
public interface CallListener {
}
