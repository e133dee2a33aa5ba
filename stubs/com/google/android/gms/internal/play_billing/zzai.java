// Stand-in for the billing library's immutable list (not available here).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzai extends AbstractList<Object> {
	private final Object[] items;

	private zzai(Object[] items) {
		this.items = items;
	}

	/** A copy of the items that cannot be changed. */
	public static zzai zzj(Collection items) {
		return new zzai(items.toArray());
	}

	public static zzai zzk() {
		return new zzai(new Object[0]);
	}

	@Override
	public Object get(int index) {
		return items[index];
	}

	@Override
	public int size() {
		return items.length;
	}
}
