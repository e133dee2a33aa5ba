package arraypool;

import pool.ArrayRecycler;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.TreeMap;

/**
 * Byte arrays kept by length, up to maxSize bytes in all. obtain reuses the smallest kept array
 * that is long enough and at most 8 times the size asked for; arrayClass is always byte[].
 */
public final class ByteArrayPool implements ArrayRecycler {
	public final int maxSize;
	public int currentSize;
	private final TreeMap<Integer, ArrayDeque<byte[]>> arrays = new TreeMap<>();

	public ByteArrayPool(int maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public synchronized Object obtain(Class arrayClass, int size) {
		Integer length = arrays.ceilingKey(size);
		if (length != null && length <= 8L * size) {
			ArrayDeque<byte[]> kept = arrays.get(length);
			byte[] array = kept.poll();
			if (kept.isEmpty()) {
				arrays.remove(length);
			}
			currentSize -= array.length;
			return array;
		}
		return new byte[size];
	}

	@Override
	public synchronized void release(Object array) {
		byte[] bytes = (byte[]) array;
		// An array larger than half the pool is not kept; beyond maxSize the largest go first.
		if (bytes.length > maxSize / 2) {
			return;
		}
		arrays.computeIfAbsent(bytes.length, length -> new ArrayDeque<>()).offer(bytes);
		currentSize += bytes.length;
		while (currentSize > maxSize) {
			Map.Entry<Integer, ArrayDeque<byte[]>> largest = arrays.lastEntry();
			largest.getValue().poll();
			if (largest.getValue().isEmpty()) {
				arrays.remove(largest.getKey());
			}
			currentSize -= largest.getKey();
		}
	}
}
