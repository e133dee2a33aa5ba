/*
 * Robolectric tests on an AppRecommendActivity: blur offsets that follow scrolling, launches from
 * click handlers and the analytics events they log, saving search keywords, showing a recommended
 * image, GIF or video from a cached file, and a switch preference that follows its change
 * listener.
 */
package app.util.concurrent

import android.content.*
import android.graphics.Bitmap
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.*
import app.blur.BlurDrawable
import app.handlers.ClickHandler
import b3.SidebarHost
import com.bumptech.glide.ValuePair
import com.da.config.activity.AppRecommendActivity
import com.example.search.SearchActivity
import com.extra.preferencelib.preferences.SwitchCompatMDPreference
import com.liblauncher.blur.util.*
import com.umeng.analytics.MobclickAgent
import com.welrovan.oreo.R
import com.welrovan.sidebar.BubbleTextView
import f1.SearchContext
import h1.RecentApp
import java.io.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers.callInstanceMethod

@RunWith(RobolectricTestRunner::class)
class MiscJobsTest {
    private val act = buildActivity(AppRecommendActivity::class.java).setup().get()

    @Test fun blurFollowsOnlyMovedViews() {
        fun blur() = BlurDrawable(Bitmap.createBitmap(8, 400, Bitmap.Config.ARGB_8888))
        val moved = BlurConstraintLayout(act).apply { setBlurDrawable(blur()) }
        val (above, still) = List(2) { BlurView(act).apply { setBlurDrawable(blur()) } }
        val scroll = ScrollView(act)
        // above sits first in the scroll content with moved 300 px below it, while still lies
        // outside the ScrollView, 50 px tall above it.
        scroll.addView(LinearLayout(act).apply { orientation = 1; addView(above, 9, 300); addView(moved, 9, 3000) })
        act.setContentView(LinearLayout(act).apply { orientation = 1; addView(still, 9, 50); addView(scroll) })
        fun scrollTo(y: Int) {
            scroll.scrollTo(0, y); shadowOf(Looper.getMainLooper()).idle()
            // The looper is idled so the scroll settles, then the scroll-changed dispatch is
            // called by reflection on the decor view's ViewTreeObserver.
            callInstanceMethod<Unit>(act.window.decorView.viewTreeObserver, "dispatchOnScrollChanged")
        }
        scrollTo(0)
        // moved sits below still's 50 px and above's 300 px, so at scroll 0 its offset is 350.
        assertEquals(350f, moved.blurDrawable.blurOffsetY)
        still.blurDrawable.blurOffsetY = -1f
        scrollTo(200)
        // After a scroll of 200, moved is at 350 - 200 = 150.
        assertEquals(150f, moved.blurDrawable.blurOffsetY)
        // -150 wraps
        assertEquals(act.resources.displayMetrics.heightPixels - 150f, above.blurDrawable.blurOffsetY)
        // still did not move, so the -1 marker set before the scroll is left in place, showing its
        // offset was not recomputed.
        assertEquals(-1f, still.blurDrawable.blurOffsetY)
    }

    @Test fun launches() {
        MobclickAgent.events.clear()
        val tool = BubbleTextView(act).apply { packageName = "com.x"; className = "com.x.Tool" }
        ClickHandler(1, SidebarHost(act.application), tool).onClick(null)
        // The sidebar click starts the tool's component, as seen on the application.
        assertEquals(ComponentName("com.x", "com.x.Tool"), shadowOf(act.application).nextStartedActivity.component)
        ClickHandler(2, SearchContext(act), RecentApp(null)).onClick(null)
        // A recent app with no intent starts nothing.
        assertNull(shadowOf(act).nextStartedActivity)
        ClickHandler(2, SearchContext(act), RecentApp(Intent("x.A"))).onClick(null)
        assertEquals("x.A", shadowOf(act).nextStartedActivity.action)
        TaskRunnable(2, Intent("x.B"), act).run()
        assertEquals("x.B", shadowOf(act).nextStartedActivity.action)
        // Exactly these two events were logged, in this order, across the four launches tried.
        assertEquals(listOf("sidebar_click_tools", "search_click_recent"), MobclickAgent.events)
    }

    @Test fun keywordsSaved() {
        val search = buildActivity(SearchActivity::class.java).setup().get()
        // A blank keyword is dropped, while a repeated one is saved again.
        for (k in listOf("cats", "dogs", " ", "cats")) {
            search.searchBox.apply { setText(k); onEditorAction(3) } // IME_ACTION_SEARCH
        }
        // TopSites.txt gets every non-blank search, duplicates included, one per line.
        assertEquals("cats\ndogs\ncats\n", File(search.filesDir, "TopSites.txt").readText())
        // The recent list shows cats and dogs once each.
        assertEquals("cats\ndogs", "${search.recentKeywords.text}")
    }

    @Test fun recommendationShown() {
        val view = act.mediaView
        fun show(name: String, bytes: ByteArray?) = File(act.cacheDir, name).let {
            // show writes the bytes when there are any, runs the display task on the file, and
            // returns the image drawable's width, or null when there is no drawable.
            bytes?.let(it::writeBytes); TaskRunnable(4, ValuePair(null, act, false), it).run()
            view.imageView.drawable?.intrinsicWidth
        }
        // A missing file leaves no drawable.
        assertNull(show("gone.png", null))
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 0, png)
        // The 3x2 PNG is shown at its width of 3.
        assertEquals(3, show("a.png", png.toByteArray()))
        val frame = "21f904000a0000002c000000000100010000020244"
        val gif = "47494638396101000100800000000000ffffff${frame}0100${frame}01003b"
        // The hex string is turned into bytes two digits at a time, and the decoded image reports
        // a width of 1.
        assertEquals(1, show("b.gif", gif.chunked(2).map { it.toInt(16).toByte() }.toByteArray()))
        // An .mp4 name switches to the video view playing that path, even with a one-byte body.
        show("c.mp4", byteArrayOf(0))
        assertTrue(view.videoView.isShown)
        assertTrue(shadowOf(view.videoView).videoPath.endsWith("/c.mp4"))
    }

    @Test fun switchPreference() {
        val manager = PreferenceManager(act, 0)
        val pref = SwitchCompatMDPreference(act).apply { key = "k" }
        manager.createPreferenceScreen(act).addPreference(pref)
        fun switch() = pref.getView(null, FrameLayout(act)).findViewById<CompoundButton>(R.id.preference_switch)!!
        // The first click turns the switch on and saves true under k.
        assertTrue(switch().run { performClick(); isClickable })
        assertTrue(manager.sharedPreferences.getBoolean("k", false))
        assertTrue(switch().isChecked)
        var allow = false
        pref.setOnPreferenceChangeListener { _, _ -> allow }
        switch().performClick()
        // While the listener refuses, a click leaves the saved value true.
        assertTrue(manager.sharedPreferences.getBoolean("k", false))
        allow = true
        // onClick is called by reflection. Now that the listener allows it, the value flips to
        // false and the switch unchecks.
        callInstanceMethod<Unit>(pref, "onClick")
        assertFalse(manager.sharedPreferences.getBoolean("k", true) || switch().isChecked)
    }
}
