/*
 * Robolectric tests that drive wrapper objects, built with an index argument, against real
 * framework objects: an activity, two view groups, a WebView and a test-suite activity. Each test
 * builds the target, makes a call through a wrapper or a DeferredCall, and then reads the target's
 * state back to check that the call reached it.
 */
package app

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.window.area.DeferredCall
import app.bridge.StreamWrapper
import app.util.concurrent.AdapterHolder
import app.wrapper.DelegateWrapper
import com.facebook.ads.AudienceNetworkActivity
import com.facebook.ads.internal.api.*
import com.ironsource.*
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.sdk.controller.t_2
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import java.io.PrintWriter
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
class AdJobsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test fun adActivityCallsReachActivity() {
        val a = Robolectric.buildActivity(AudienceNetworkActivity::class.java).create().get()
        val api = StreamWrapper(a, 0)
        val out = StringWriter()
        // Reading the dump back through a StringWriter is how the test shows that the call reached
        // the activity itself.
        api.dump("", null, PrintWriter(out), arrayOf())
        assertTrue(out.toString().contains("Local Activity"))
        api.finish(0)
        assertTrue(a.isFinishing)
    }

    @Test fun adViewCallsReachViewGroup() {
        // Each view group is paired with a different wrapper type, and both pairs run the same
        // checks.
        for ((group, api) in listOf(AdNativeComponentView(ctx).let { it to AdapterHolder(it, 0) },
                AdComponentFrameLayout(ctx).let { it to DelegateWrapper(it, 0) })) {
            val (one, two, three) = List(3) { View(ctx) }
            (api as AdComponentViewParentApi).addView(one)
            api.addView(two, 0)
            // addView with 4 and 5 gives three layout params of width 4 and height 5, and the
            // assertion reads that width back.
            api.addView(three, 4, 5)
            api.bringChildToFront(two)
            // Trace: adding one gives [one]; inserting two at 0 gives [two, one]; appending three
            // gives [two, one, three]; bringing two to the front moves it last, giving [one,
            // three, two].
            assertEquals(listOf(one, three, two, 4), (0..2).map { group.getChildAt(it) } + three.layoutParams.width)
            api.setMeasuredDimension(7, 8)
            assertEquals(7 to 8, group.measuredWidth to group.measuredHeight)
        }
    }

    @Test fun ironsourceScriptsAndBanner() {
        val web = WebView(ctx)
        DeferredCall(9, t_2(kc(web), "onErr"), "go()").run()
        // The loaded URL shows the script wrapped in try/catch, with the error message passed to
        // the function named onErr.
        assertEquals("javascript:try{go()}catch(e){onErr(e.message);}", shadowOf(web).lastLoadedUrl)
        DeferredCall(11, kc(web), "x()").run()
        // Without an error handler, the script is loaded bare.
        assertEquals("javascript:x()", shadowOf(web).lastLoadedUrl)
        val suite = Robolectric.buildActivity(TestSuiteActivity::class.java).setup().get()
        val banner = FrameLayout(ctx); val ad = View(ctx)
        DeferredCall(12, xb(banner, ad), suite).run()
        assertSame(ad, banner.getChildAt(0))
        // The banner ends up holding the ad view, and the suite's container holds the banner, both
        // at index 0.
        assertSame(banner, suite.container.getChildAt(0))
    }
}
