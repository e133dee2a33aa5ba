package http;

/** Marker: one HTTP call. */
public interface HttpCall {
}
