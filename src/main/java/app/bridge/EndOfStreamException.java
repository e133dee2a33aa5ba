package app.bridge;

import java.io.IOException;

/** Thrown when a stream ends before a read could take any byte. */
public class EndOfStreamException extends IOException {
	public EndOfStreamException() {
		super("Unexpectedly reached end of a stream");
	}
}
