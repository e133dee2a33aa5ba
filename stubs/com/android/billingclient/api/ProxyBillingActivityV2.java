// Stand-in for the billing library's dialog host activity (not available here).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
	/** Receivers of the alternative billing only (c) and external offer (d) dialog results. */
	public ResultReceiver c;
	public ResultReceiver d;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c = getIntent().getParcelableExtra("alternative_billing_only_dialog_result_receiver");
		d = getIntent().getParcelableExtra("external_payment_dialog_result_receiver");
	}
}
