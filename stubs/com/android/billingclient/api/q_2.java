// Stand-in for the billing library's query listener (not available here).
package com.android.billingclient.api;

import java.util.List;

public interface q_2 {
	void c(h_2 result, List list);
}
