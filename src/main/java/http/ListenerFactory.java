package http;

/** Gives the listener for each call. */
public interface ListenerFactory {
	CallListener create(HttpCall call);
}
