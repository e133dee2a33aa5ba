package app.bridge;

import java.io.IOException;

/** Reads header bytes (a buffer) or rewinds a marked stream and frees it (cleanup). */
public interface DataReader {
	int readUnsignedShort() throws IOException;

	short readUnsignedByte() throws IOException;

	long skip(long n) throws IOException;

	Object rewind();

	void cleanup();
}
