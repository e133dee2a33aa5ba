package load;

import java.io.File;

/** Writes data to a file; false when writing failed. */
public interface DataEncoder {
	boolean writeStream(Object data, File file, LoadOptions options);
}
