/*
 * Feeds an integer into a message digest through a shared four-byte buffer, and hands out that
 * buffer rewound to position zero.
 */
package app.bridge;

import load.KeyUpdater;
import rewind.Rewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntegerKey implements KeyUpdater, Rewinder {
	public final ByteBuffer buffer;

	public IntegerKey() {
		buffer = ByteBuffer.allocate(4);
	}

	public IntegerKey(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	@Override
	public void cleanup() {
	}

	@Override
	public void updateKey(byte[] bytes, Object obj, MessageDigest messageDigest) {
		Integer num = (Integer) obj;
		// A null value adds nothing to the digest, not even the given key bytes.
		if (num != null) {
			messageDigest.update(bytes);
			// The buffer is shared, so the write and the hash of its array stay under one lock.
			synchronized (buffer) {
				((Buffer) buffer).position(0);
				messageDigest.update(buffer.putInt(num.intValue())
					.array());
			}
		}
	}

	@Override
	public Object getBuffer() {
		ByteBuffer buffer = this.buffer;
		((Buffer) buffer).position(0);
		return buffer;
	}
}
