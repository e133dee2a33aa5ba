package app.bridge;

import java.io.IOException;

/** Thrown when a buffer has fewer bytes left than a read needs. */
public class ReadException extends IOException {
	public ReadException() {
		super("Not enough bytes left to read");
	}
}
