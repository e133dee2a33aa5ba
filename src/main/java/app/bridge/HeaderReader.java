package app.bridge;

import java.io.IOException;

/** Reads an image header from a stream; the end of the data throws EndOfStreamException. */
public interface HeaderReader {
	int readUnsignedShort() throws IOException;

	short readByte() throws IOException;

	long skip(long n) throws IOException;
}
