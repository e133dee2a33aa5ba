/*
 * Tests the theme store's tab screens by calling their callback objects directly and idling the
 * main looper. clickThemes feeds two themes, one created with true and one with false, through
 * MultiTypeHolder.back into a theme list view. Clicking the first must start
 * ThemeDownloadActivity, and clicking the second must save its package in the theme_store
 * preferences. tabSwitches checks which tab each completion callback selects, and wallpaperLists
 * checks that the mine and live wallpaper views show the lists handed to them.
 */
package com.welrovan.theme.store

import android.os.Looper
import android.view.View
import app.bridge.MultiTypeHolder
import app.bridge.StreamWrapper
import app.handlers.MultiCallback
import app.util.concurrent.AdapterHolder
import app.wrapper.DelegateWrapper
import j3.ThemeInfo
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeStoreTest {
    private fun <T : TabScreenActivity> start(c: Class<T>) = Robolectric.buildActivity(c).setup().get()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // T1 + T5: rows from MultiTypeHolder.back; ClickHandler 3 (store) and 4 (mine) rows
    private fun clickThemes(a: TabScreenActivity, view: ThemeLatestView) {
        val prefs = a.getSharedPreferences("theme_store", 0)
        // Cleared first, so the null check after the first click is not affected by the earlier
        // run on the other activity.
        prefs.edit().clear().commit()
        MultiTypeHolder(0, arrayListOf(ThemeInfo("theme.pay", true), ThemeInfo("theme.free", false)), view).back("")
        // The rows are present only after the main looper is idled.
        idle()
        assertEquals(2, view.childCount)
        view.getChildAt(0).performClick()
        // nextStartedActivity removes the intent it returns, so the later null check sees only
        // starts caused by the second click.
        val started = shadowOf(a).nextStartedActivity
        assertEquals(ThemeDownloadActivity::class.java.name, started.component!!.className)
        assertNull(prefs.getString("theme_package", null))
        view.getChildAt(1).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals("theme.free", prefs.getString("theme_package", null))
        // Starting the download screen with the captured intent shows the chosen theme's package.
        val shown = Robolectric.buildActivity(ThemeDownloadActivity::class.java, started).setup().get()
        assertEquals("Download theme.pay", shown.themeView.text.toString())
    }

    @Test fun themeClicks() {
        val store = start(ThemeTabActivity::class.java)
        // The same checks run on the store tab's latest list and on the mine tab's theme list.
        clickThemes(store, store.latestView)
        val mine = start(MineTabActivity::class.java)
        clickThemes(mine, mine.themeView)
    }

    // T4: completions change the shown tab
    @Test fun tabSwitches() {
        val mine = start(MineTabActivity::class.java)
        // Completion 6 on the mine screen shows page 2 and hides page 0.
        StreamWrapper(mine, 6).onComplete(); idle()
        assertEquals(View.VISIBLE, mine.pages[2].visibility)
        assertEquals(View.GONE, mine.pages[0].visibility)
        // No idle follows, so this tab change must happen at once.
        AdapterHolder(mine, 0).onComplete()
        assertEquals(0, mine.currentTab)
        val theme = start(ThemeTabActivity::class.java)
        StreamWrapper(theme, 7).onComplete(); idle()
        assertEquals(1, theme.currentTab)
        val wall = start(WallpaperTabActivity::class.java)
        MultiCallback(wall, 0).onComplete()
        assertEquals(1, wall.currentTab)
        // Each of these tab changes is checked only after idling.
        DelegateWrapper(wall, 0).onComplete(); idle()
        assertEquals(2, wall.currentTab)
        StreamWrapper(wall, 0).onComplete(); idle()
        assertEquals(0, wall.currentTab)
        assertTrue(wall.tabs[0].isSelected)
    }

    // T5: wallpaper lists
    @Test fun wallpaperLists() {
        val wall = start(WallpaperTabActivity::class.java)
        MultiCallback(wall.mineView, 0).updateWallpapers(arrayListOf("/w/a.png", "/w/b.png"))
        // Paths keep their given order in the adapter.
        assertEquals("/w/b.png", wall.mineView.adapter.getItem(1))
        AdapterHolder(wall.liveView, 0).onWallpapersLoaded(arrayListOf("l1", "l2", "l3"))
        val adapter = wall.liveView.listView.adapter
        // The list view must use the view's own adapter, not a copy.
        assertSame(wall.liveView.adapter, adapter)
        // Compared as a set, so the order of the live list is not checked.
        assertEquals(setOf("l1", "l2", "l3"), (0 until adapter.count).map { adapter.getItem(it) }.toSet())
        AdapterHolder(wall.liveView, 0).onWallpapersLoaded(arrayListOf<Any>())
        // An empty list leaves the adapter with no items.
        assertEquals(0, wall.liveView.listView.adapter.count)
    }
}
