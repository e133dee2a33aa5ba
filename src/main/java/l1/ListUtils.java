package l1;

import java.util.Collection;

public final class ListUtils {
	private ListUtils() {
	}

	/** True for a non-null list holding at least one item. */
	public static boolean hasItems(Collection list) {
		return list != null && !list.isEmpty();
	}
}
