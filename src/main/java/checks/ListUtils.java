package checks;

public final class ListUtils {
	private ListUtils() {
	}

	/** Returns value; a null value throws NullPointerException with message. */
	public static Object requireNonNull(Object value, String message) {
		if (value == null) {
			throw new NullPointerException(message);
		}
		return value;
	}
}
