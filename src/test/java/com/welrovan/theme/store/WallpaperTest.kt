/*
 * Tests the wallpaper crop and set screens with a recording shadow of WallpaperManager. Its
 * setBitmap stores the bitmap under each of FLAG_SYSTEM and FLAG_LOCK present in which. choose
 * opens a 400x300 PNG from the cache dir, dismisses the hint, presses set and picks a dialog item,
 * then pumps the looper until the activity finishes. sizes reads back the recorded size per flag,
 * with null where nothing was set. pickerLoad checks that the picker enables its set button only
 * for a file that exists.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.app.WallpaperManager
import android.app.WallpaperManager.FLAG_LOCK
import android.app.WallpaperManager.FLAG_SYSTEM
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.View
import com.android.wallpaperpicker.WallpaperCropActivity
import com.android.wallpaperpicker.WallpaperPickerActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import org.robolectric.shadows.ShadowAlertDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

// Robolectric's ShadowWallpaperManager needs WallpaperDescription (SDK 36), absent from the SDK 35
// jar used here, so this shadow records what the app sets.
@Implements(WallpaperManager::class)
class RecordingWallpaperManager {
    @Implementation
    protected fun setBitmap(b: Bitmap, r: Rect?, backup: Boolean, which: Int): Int {
        // When which holds both flags, the same bitmap is recorded under each.
        for (f in listOf(FLAG_SYSTEM, FLAG_LOCK)) if (which and f != 0) set[f] = b
        return 1
    }
    /**
     * Shared across tests and instances, so choose clears it before each run.
     */
    companion object { val set = HashMap<Int, Bitmap>() }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWallpaperManager::class])
class WallpaperTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * BufferedImage type 1 is TYPE_INT_RGB; the file is written each time a test instance is
     * built.
     */
    private val png = Uri.fromFile(File(ctx.cacheDir, "w.png").also { ImageIO.write(BufferedImage(400, 300, 1), "png", it) })
    private fun <T : Activity> open(c: Class<T>, uri: Uri) = Robolectric.buildActivity(c, Intent(ctx, c).setData(uri)).setup().get()
    private fun sizes() = listOf(FLAG_SYSTEM, FLAG_LOCK).map { RecordingWallpaperManager.set[it]?.let { b -> "${b.width}x${b.height}" } }

    // T3 + T2: open the image, pick home / lock / both; the crop fits the 320x470 screen
    private fun choose(c: Class<out WallpaperCropActivity>, button: Int) {
        RecordingWallpaperManager.set.clear()
        val a = open(c, png)
        a.hintView.performClick()
        assertEquals(View.GONE, a.hintView.visibility)
        assertEquals(400, a.bitmap.width)
        a.setButton.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(button)
        // Waits up to 500 rounds of idling plus a 10 ms sleep, about 5 seconds, for the background
        // set to finish.
        for (i in 0 until 500) { shadowOf(Looper.getMainLooper()).idle(); if (a.isFinishing) break; Thread.sleep(10) }
        assertTrue(a.isFinishing)
    }

    @Test fun setWallpaper() {
        // Items 0, 1 and 2 pick home, lock and both; the crop keeps the height of 300 and takes
        // 300 × 320 / 470 ≈ 204 for the width.
        val expected = listOf(listOf("204x300", null), listOf(null, "204x300"), listOf("204x300", "204x300"))
        for (button in 0..2) {
            choose(WallpaperCropperActivity::class.java, button)
            assertEquals(expected[button], sizes())
        }
        choose(WallpaperSetActivity::class.java, 1)
        // The set activity writes only the lock screen for item 1 and keeps the whole 400x300
        // image.
        assertEquals(listOf(null, "400x300"), sizes())
    }

    // T7: the picker's load (TaskRunnable 3) enables the set button only when it succeeded
    @Test fun pickerLoad() {
        val ok = open(WallpaperPickerActivity::class.java, png)
        val bad = open(WallpaperPickerActivity::class.java, Uri.fromFile(File(ctx.cacheDir, "none.png")))
        // One idle lets both loads finish; the missing file leaves its button disabled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ok.setButton.isEnabled)
        assertFalse(bad.setButton.isEnabled)
    }
}
