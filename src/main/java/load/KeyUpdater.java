package load;

import java.security.MessageDigest;

/** Writes a cache-key value into a digest, after the key bytes. */
public interface KeyUpdater {
	void updateKey(byte[] keyBytes, Object value, MessageDigest digest);
}
