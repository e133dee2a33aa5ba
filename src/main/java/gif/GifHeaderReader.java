package gif;

import java.nio.ByteBuffer;

/**
 * State of a GIF header read: data is the image's bytes, header the header read from them.
 * Readers are pooled, with both cleared, by StreamWrapper(3).releaseToPool.
 */
public final class GifHeaderReader {
	public ByteBuffer data;
	public Object header;
}
