/*
 * Tests the app selection screen over the 25 launcher apps that StartApp.installApps provides,
 * with extras parsed by StartApp.extras. setUp clears the cached and loaded app lists before each
 * test, so every activity reads the freshly installed apps. open can preload the list and then
 * starts SelectAppsActivity. page, label, check and cell read the grid cells on the first two
 * pages by their label and their check icon. The tests cover the title count, the order of checked
 * apps, the maximum selection, the returned result, the scrubber, background loading, package
 * filters and the page count.
 */
package com.welrovan.select.activities

import android.app.Activity.*
import android.content.*
import android.os.Looper
import android.view.*
import android.widget.*
import apps.AppInfo
import com.welrovan.oreo.R
import com.welrovan.oreo.StartApp
import java.time.Duration
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SelectAppsTest {
    /**
     * Maps and Zoom start selected, given in the short pkg/.Class form.
     */
    val sel = "extra_title=Apps;extra_selected=com.example.maps/.MainActivity,com.example.zoom/.MainActivity"

    @Before fun setUp() {
        // Static lists are reset so apps loaded by one test don't carry into the next.
        SelectAppsActivity.allApps = null
        AppInfo.loadedApps.clear()
        StartApp.installApps()
    }

    fun open(extras: String, preload: Boolean = true): SelectAppsActivity {
        if (preload) tasks.LoadAppsTask.loadApps(RuntimeEnvironment.getApplication())
        val i = Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity::class.java).putExtras(StartApp.extras(extras))
        return Robolectric.buildActivity(SelectAppsActivity::class.java, i).setup().get()
    }
    /**
     * Each package ends with ';' and no key follows it, so the whole list stays one string value,
     * e.g. filter("zoom") gives "...extra_filter_pkgs=com.example.zoom;".
     */
    fun filter(vararg p: String) = "extra_title=Apps;extra_filter_pkgs=" + p.joinToString("") { "com.example.$it;" }
    fun page(a: SelectAppsActivity, p: Int) = (a.pagedView.getChildAt(p) as ViewGroup).let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
    fun label(v: View) = v.findViewById<TextView>(R.id.app_select_item_tv)!!.text.toString()
    fun check(v: View) = shadowOf(v.findViewById<ImageView>(R.id.app_select_item_check)!!.drawable).createdFromResId
    /**
     * Searches only the first two pages, which together hold all 25 apps in these tests.
     */
    fun cell(a: SelectAppsActivity, name: String) = (page(a, 0) + page(a, 1)).first { label(it) == name }
    fun title(a: SelectAppsActivity) = a.titleView.text.toString()
    @Test fun p1_opensCheckedFirstWithTitle() {
        val a = open(sel)
        // Selected count over all apps: 2 of 25.
        assertEquals("Apps (2/25)", title(a))
        // Checked apps come first, then the rest in label order, with "2048" ahead of the letters.
        assertEquals(listOf("Maps", "Zoom", "2048", "Calculator"), page(a, 0).take(4).map(::label))
        // Cells 1 and 2 are Zoom, checked, and 2048, unchecked.
        assertEquals(listOf(R.drawable.app_check, R.drawable.app_uncheck), page(a, 0).subList(1, 3).map(::check))
        assertEquals(View.GONE to View.VISIBLE, a.progressView.visibility to a.confirmContainer.visibility)
    }
    @Test @Config(qualifiers = "land") fun p1_darkLandscape() {
        val a = open("extra_dark_mode=true")
        // Landscape gives a grid of 6 columns by 3 rows.
        assertEquals(6 to 3, a.columns to a.rows)
        assertEquals(R.drawable.app_select_btn_dark, shadowOf(a.okButton.background).createdFromResId)
    }
    @Test fun p2_toggleHoldsMaxCount() {
        val a = open("$sel;extra_max_count=3")
        cell(a, "Camera").performClick()
        cell(a, "Drive").performClick()
        // With a maximum of 3, Camera makes three selections and the click on Drive is ignored, so
        // the count stays 3 and Drive stays unchecked.
        assertEquals("Apps (3/25)", title(a))
        assertEquals(listOf(R.drawable.app_check, R.drawable.app_uncheck), listOf("Camera", "Drive").map { check(cell(a, it)) })
        cell(a, "Maps").performClick()
        assertEquals("Apps (2/25)", title(a))
        // Unchecking Maps drops it and leaves the rest in the order they were checked.
        assertEquals(listOf("Zoom", "Camera").map(StartApp::cn), a.selectedIds)
    }
    @Test fun p3_okReturnsCheckedCancelCancels() {
        val a = open(sel)
        cell(a, "Camera").performClick()
        a.okButton.performClick()
        assertEquals(RESULT_OK, shadowOf(a).resultCode)
        // The result lists the preselected apps first, then Camera.
        assertEquals(listOf("Maps", "Zoom", "Camera").map(StartApp::cn),
            shadowOf(a).resultIntent.getParcelableArrayListExtra<ComponentName>("extra_selected"))
        val b = open(sel)
        b.cancelButton.performClick()
        assertEquals(true to RESULT_CANCELED, b.isFinishing to shadowOf(b).resultCode)
    }
    @Test fun p4_scrubberLetterJumpsToItsPage() {
        val s = open(sel).scrubber
        // Section letters are the labels' first letters, with "#" for 2048.
        assertEquals("# C D E F G M N P R S T V W", s.sections.joinToString(" "))
        // D is at position 8 in the shown order: Maps, Zoom, 2048, Calculator, Calendar, Camera,
        // Clock, Contacts, Drive.
        assertEquals(8, s.sectionMap["D"])
        // Touches 9 px above the bottom padding, where the last letter W sits; the pager moves to
        // page 1, whose first cell Settings gives the marked section S.
        s.dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 5f, s.height - s.paddingBottom - 9f, 0))
        assertEquals("W", s.indicator.text.toString())
        assertEquals(1 to "S", s.pagedView.currentPage to s.getMarkedSection())
    }
    @Test fun p5_emptyListLoadsInBackground() {
        val jobs = ArrayList<Runnable>()
        // AsyncTask jobs are held instead of run, so the activity starts with nothing loaded.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor { jobs.add(it) }
        val a = open(sel, preload = false)
        assertEquals(View.VISIBLE to 0, a.progressView.visibility to a.pagedView.childCount)
        // Runs the held load, then idles the main looper so its result is delivered.
        jobs.forEach { it.run() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Apps (2/25)", title(a))
        assertEquals("Maps", label(page(a, 0)[0]))
        assertEquals(View.GONE, a.progressView.visibility)
    }
    @Test fun p6_filterLeavesPackagesOut() {
        val a = open(filter("camera", "zoom"))
        // Camera and Zoom are left out, leaving 23 apps, and none of the 23 starts selected.
        assertEquals("Apps (0/23)", title(a))
        // With Camera gone, index 3 after 2048, Calculator and Calendar is Clock.
        assertEquals("Clock", label(page(a, 0)[3]))
    }
    @Test fun p7_secondPageFilledAndMarkedAfterPost() {
        val a = open(sel)
        assertEquals(listOf("Settings", "Translate", "Video", "Wallet", "Weather"), page(a, 1).map(::label))
        assertNull(a.scrubber.getMarkedSection())
        // The marked section appears only after a posted step that 600 ms of looper time lets run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals("#", a.scrubber.getMarkedSection())
    }
    @Test fun linkedViewFoundBesideThePager() {
        val a = open(sel)
        // The link is resolved by id only when the pages are rebuilt.
        a.pagedView.linkedViewId = R.id.base_scrubber
        a.rebuildPages()
        assertSame(a.scrubber, a.pagedView.linkedView)
    }
    @Test fun pageCountIsCeilingOfAppsPerPage() {
        // A page holds 20 cells: removing 5 apps leaves 20 on one page, while removing 4 leaves 21
        // across two pages.
        assertEquals(1, open(filter("game", "maps", "mail", "music", "notes")).pagedView.childCount)
        assertEquals(2, open(filter("game", "maps", "mail", "music")).pagedView.childCount)
    }
}
