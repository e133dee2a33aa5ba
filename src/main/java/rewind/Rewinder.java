package rewind;

/** Gives back its data from the start, and frees what it holds on cleanup. */
public interface Rewinder {
	Object getBuffer();

	void cleanup();
}
