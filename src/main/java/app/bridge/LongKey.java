/*
 * Hashes a long through a shared eight-byte buffer, or wraps a byte array as a big-endian buffer
 * cut to a limit for bounded short reads.
 */
package app.bridge;

import load.KeyUpdater;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class LongKey implements KeyUpdater {
	public final ByteBuffer buffer;

	public LongKey() {
		buffer = ByteBuffer.allocate(8);
	}

	public LongKey(byte[] bytes, int limit)
	{
		ByteBuffer buf = ByteBuffer.wrap(bytes);
		buffer = (ByteBuffer) ((Buffer) buf.order(ByteOrder.BIG_ENDIAN))
			.limit(limit);
	}

	public short readShortAt(int index) {
		ByteBuffer buf = this.buffer;
		// Reads at an absolute index. With limit 10 and position 0, index 8 gives a short and
		// index 9 gives -1.
		return (short) (buf.remaining() - index >= 2 ? buf.getShort(index) : -1);
	}

	@Override
	public void updateKey(byte[] bytes, Object data, MessageDigest digest) {
		Long v = (Long) data;
		digest.update(bytes);
		synchronized (buffer) {
			((Buffer) buffer).position(0);
			digest.update(buffer.putLong(v.longValue()).array());
		}
	}
}
