/*
 * Builds a two-line screen with price and status text and, on creation, asks the billing client
 * for subscription purchases. The answer comes back through a(), which sets unlocked and the
 * status line from the result code and the purchase list. The price line is filled only when the
 * client is ready and already holds a price.
 */
package com.oreo.ad.billing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bridge.StreamWrapper;
import app.handlers.MultiCallback;
import app.util.concurrent.TaskRunnable;

import billing.BillingHelper;

import com.android.billingclient.api.b;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.x_2;

import l1.ListUtils;
import purchase.PurchaseFlow;
import y4.PurchaseContext;

import java.util.ArrayList;

/** The Prime offer: the yearly price and whether Prime is active. Only a reported purchase unlocks it. */
public class PrimeActivity extends Activity implements x_2 {
	public TextView priceText;
	public TextView statusText;
	public boolean unlocked;
	public final BillingHelper billingHelper = new BillingHelper();
	public final b billingClient = new b();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		priceText = new TextView(this);
		statusText = new TextView(this);
		layout.addView(priceText);
		layout.addView(statusText);
		setContentView(layout);
		// Set before queryPurchases so that the first answer already has a listener to reach.
		billingHelper.listener = new MultiCallback(new PurchaseContext(this, "subs", billingHelper), 0);
		queryPurchases();
	}

	/** Asks the store for the subscriptions; with no billing service the answer is "unavailable". */
	public void queryPurchases() {
		StreamWrapper listener = new StreamWrapper(new PurchaseFlow(billingHelper), 0);
		// When the client is not ready, the query is skipped and a task handed the listener and
		// client runs at once on this thread.
		if (!billingClient.isReady()) {
			new TaskRunnable(1, listener, billingClient).run();
			return;
		}
		billingClient.queryPurchasesAsync("subs", listener);
		if (billingClient.price != null) {
			// Posted to the UI thread because the text view may only be changed there.
			runOnUiThread(new TaskRunnable(5, this, billingClient.price));
		}
	}

	@Override
	public void a(h_2 result, ArrayList purchases) {
		// Both a result code of 0 and a non-empty list are needed; code 0 with no purchases leaves
		// unlocked false.
		unlocked = result.a == 0 && ListUtils.hasItems(purchases);
		// Three outcomes: unlocked, code 0 without purchases ("Not purchased"), or any other code
		// shown as is, e.g. 3 gives "Billing unavailable (3)".
		statusText.setText(unlocked ? "Prime active" : result.a == 0 ? "Not purchased" : "Billing unavailable (" + result.a + ")");
	}
}
