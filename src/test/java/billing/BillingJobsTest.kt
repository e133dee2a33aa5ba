/*
 * Robolectric tests of billing parts: purchase updates sorted into BillingHelper's caches by
 * product type, the answer when billing is unavailable, product-list type rules, event logging,
 * result forwarding by the proxy activity, and PrimeActivity's lock state. heard collects every
 * answer, as a code and a list, from all the listeners the tests build, so assertions can check
 * the order of answers.
 */
package billing

import android.content.Intent
import android.os.Bundle
import android.os.ResultReceiver
import androidx.activity.result.ActivityResult
import app.bridge.*
import app.handlers.MultiCallback
import app.util.concurrent.*
import app.wrapper.DelegateWrapper
import com.android.billingclient.api.*
import com.google.android.gms.internal.play_billing.*
import com.oreo.ad.billing.PrimeActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowLog
import purchase.PurchaseFlow
import y4.PurchaseContext

@RunWith(RobolectricTestRunner::class)
class BillingJobsTest {
    private val heard = ArrayList<Pair<Int, List<*>>>()
    private val x = x_2 { r, p -> heard.add(r.a to p) }

    @Test fun purchasesUpdateCachesByType() {
        val helper = BillingHelper()
        for (type in listOf("inapp", "subs", "other")) {
            // Each type gets a fresh listener wrapping a PurchaseContext for that type, all
            // sharing the same helper.
            helper.listener = MultiCallback(PurchaseContext(x, type, helper), 0)
            val flow = StreamWrapper(PurchaseFlow(helper), 0)
            flow.c(h_2(0, ""), listOf(type))
            // Each type gets two updates, one listing the type's name and one empty, giving 3 × 2
            // = 6 answers.
            flow.c(h_2(0, ""), emptyList<Any>())
        }
        // Only the inapp and subs lists are cached, and the later empty update does not clear
        // them.
        assertEquals(listOf("inapp"), helper.inAppPurchases)
        assertEquals(listOf("subs"), helper.subscriptions)
        assertEquals(6, heard.size)
        // The answers arrive as inapp, inapp, subs, subs, other, other, so heard[4] is the first
        // update for other.
        assertEquals(listOf("other"), heard[4].second)
    }

    @Test fun unavailableBillingAnswersListener() {
        val client = b()
        // The listener is answered at once with code 3 and an empty list.
        TaskRunnable(1, q_2 { r, p -> heard.add(r.a to p) }, client).run()
        assertEquals(listOf(3 to emptyList<Any>()), heard)
        val e = client.logged.single()
        // A single event is logged, carrying reason 24, operation 9 and response code 3.
        assertEquals(listOf(24, 9, 3), listOf(e.reason, e.operation, e.responseCode))
    }

    @Test fun productListMustBeOneType() {
        val w = DelegateWrapper(0)
        // subs and play_pass_subs count as one type, so the list is accepted.
        w.setProductList(arrayListOf(s_2("a", "subs"), s_2("b", "play_pass_subs")))
        assertEquals(2, (w.delegate as List<*>).size)
        for (bad in listOf(arrayListOf(s_2("a", "subs"), s_2("b", "inapp")), arrayListOf()))
            // A list mixing subs with inapp, or an empty list, throws IllegalArgumentException.
            assertThrows(IllegalArgumentException::class.java) { w.setProductList(bad) }
    }

    @Test fun loggerKeepsEventsAndIgnoresNull() {
        val gu = zzgu("p", "1")
        val logger = MultiTypeHolder(RuntimeEnvironment.getApplication(), gu)
        val fail = zzga(24, 9, 3, "")
        // The null event and the null action add nothing, which leaves two entries.
        logger.logEvent(fail); logger.logAction(zzge(2)); logger.logEvent(null); logger.logAction(null)
        val e = (logger.holder as k0_2).events
        // The first entry holds the failure and no success; the second holds the context gu and
        // the action's operation 2.
        assertEquals(listOf(2, fail, null, gu, 2), listOf(e.size, e[0].failure, e[0].success, e[1].context, e[1].success.operation))
    }

    private fun proxy(): ProxyBillingActivityV2 {
        val rr = object : ResultReceiver(null) {
            override fun onReceiveResult(c: Int, d: Bundle?) { heard.add(c to listOfNotNull(d)) }
        }
        // Both dialog extras carry the same receiver, so either result path lands in heard.
        val i = Intent().putExtra("alternative_billing_only_dialog_result_receiver", rr)
            .putExtra("external_payment_dialog_result_receiver", rr)
        return Robolectric.buildActivity(ProxyBillingActivityV2::class.java, i).create().get()
    }

    @Test fun proxyResultsReachReceiverAndFinish() {
        val ok = proxy()
        // RESULT_OK with RESPONSE_CODE 0 forwards code 0 with a one-item bundle list.
        DelegateWrapper(ok, 0).onActivityResult(ActivityResult(-1, Intent().putExtra("RESPONSE_CODE", 0)))
        val cancelled = proxy()
        // A cancelled result with no data forwards code 6 with no bundle.
        AdapterHolder(cancelled, 0).onActivityResult(ActivityResult(0, null))
        assertTrue(ok.isFinishing && cancelled.isFinishing)
        assertEquals(listOf(0 to 1, 6 to 0), heard.map { it.first to it.second.size })
        val logs = ShadowLog.getLogsForTag("ProxyBillingActivityV2").map { it.msg }
        assertTrue(logs.last().endsWith("resultCode: 0 and billing's responseCode: 6"))
        // No log line for the alternative path appeared.
        assertFalse(logs.any { it.startsWith("Alternative") })
    }

    @Test fun primeStaysLockedUnlessPurchased() {
        val a = Robolectric.buildActivity(PrimeActivity::class.java).setup().get()
        // Without billing, the activity starts locked and shows code 3.
        assertEquals(false to "Billing unavailable (3)", a.unlocked to a.statusText.text.toString())
        TaskRunnable(5, a, "9.99").run()
        // The price is shown as a yearly plan.
        assertEquals("Yearly plan: 9.99/year", a.priceText.text.toString())
        a.billingClient.purchases = emptyList<Any>()
        a.queryPurchases()
        // An empty purchase list keeps it locked.
        assertEquals(false to "Not purchased", a.unlocked to a.statusText.text.toString())
        a.billingClient.purchases = listOf("prime")
        a.queryPurchases()
        // A purchase unlocks it and is cached as a subscription.
        assertEquals(true to listOf("prime"), a.unlocked to a.billingHelper.subscriptions)
    }
}
