// Stand-in for the billing library's purchases listener (not available here).
package com.android.billingclient.api;

import java.util.ArrayList;

public interface x_2 {
	void a(h_2 result, ArrayList purchases);
}
