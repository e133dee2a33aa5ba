/*
 * Tests the screen that toggles rounded corner overlays. start grants overlay permission and
 * builds MainActivity before each test. overlays lists the CornerView instances held by the
 * overlay controller's window manager, and corner returns the controller's current overlay view.
 * switchOnAndPressDialogButton revokes permission, turns the switch on, confirms the dialog and
 * returns the activity started next. The tests cover the saved preference, the overlay count, the
 * permission request, colour changes, and several activity instances acting on one overlay.
 */
package rounded.corners.roundcorner

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION
import android.widget.Button
import app.handlers.OverlayController.CornerView
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(activity)
    /**
     * Reads the views held by the shadow window manager, keeping only corner views.
     */
    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(activity.overlayController.windowManager).views.filterIsInstance<CornerView>()
    private fun corner() = activity.overlayController.overlayView as CornerView

    @Before
    fun start() {
        ShadowSettings.setCanDrawOverlays(true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun switchOnAndPressDialogButton(): Intent {
        // Without permission, turning the switch on shows a dialog instead of adding the overlay.
        ShadowSettings.setCanDrawOverlays(false)
        activity.cornerSwitch.isChecked = true
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(BUTTON_POSITIVE).performClick()
        // Idles so the dismissal and the started activity are processed before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun switchShowsAndHidesCorners() {
        activity.cornerSwitch.isChecked = true
        assertTrue(prefs.getBoolean("pref_enable_corner", false))
        // Exactly the controller's view is the one overlay.
        assertEquals(listOf(corner()), overlays())
        // Default colour is opaque black.
        assertEquals(0xFF000000.toInt(), corner().paint.color)
        activity.cornerSwitch.isChecked = false
        assertFalse(prefs.getBoolean("pref_enable_corner", true))
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun withoutPermissionAsksAndTurnsBackOff() {
        val intent = switchOnAndPressDialogButton()
        assertFalse(activity.cornerSwitch.isChecked)
        // Refusal never writes the preference, so it is absent rather than stored as false.
        assertFalse(prefs.contains("pref_enable_corner"))
        assertTrue(overlays().isEmpty())
        assertEquals(ACTION_MANAGE_OVERLAY_PERMISSION, intent.action)
        // The request names this package, as "package:" followed by its package name.
        assertEquals("package:" + activity.packageName, intent.dataString)
        ShadowBuild.setBrand("Xiaomi")
        // A changed device brand makes the request use a vendor permission editor action.
        assertEquals("miui.intent.action.APP_PERM_EDITOR", switchOnAndPressDialogButton().action)
    }

    @Test
    fun belowApi25CornersShowWithoutPermission() {
        // With SDK_INT forced to 24 the dialog still opens the standard settings action, yet the
        // switch stays on and one overlay is shown.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 24)
        assertEquals(ACTION_MANAGE_OVERLAY_PERMISSION, switchOnAndPressDialogButton().action)
        assertTrue(prefs.getBoolean("pref_enable_corner", false))
        assertEquals(1, overlays().size)
    }

    @Test
    fun colourChangeIsSavedAndRedrawn() {
        activity.cornerSwitch.isChecked = true
        activity.colorPreference.choose(2)
        // Choice 2 is saved as 0xFFF44336 and applied to the current corner paint at once.
        assertEquals(0xFFF44336.toInt(), prefs.getInt("pref_corner_color", 0))
        assertEquals(0xFFF44336.toInt(), corner().paint.color)
        activity.colorPreference.choose(1)
        // Choice 1 gives -1, that is 0xFFFFFFFF.
        assertEquals(-1, corner().paint.color)
        corner().paint.color = 5
        activity.colorPreference.choose(1)
        // The colour was set by hand to 5, and choosing 1 again leaves it at 5, so repeating the
        // current choice does not repaint.
        assertEquals(5, corner().paint.color)
    }

    @Test
    fun everyScreenActsOnTheOneOverlay() {
        activity.cornerSwitch.isChecked = true
        // The recreated second activity reaches the same overlay, so its colour and switch changes
        // act on the first activity's corner view.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        assertEquals(listOf(corner()), overlays())
        again.colorPreference.choose(2)
        assertEquals(0xFFF44336.toInt(), corner().paint.color)
        again.cornerSwitch.isChecked = false
        assertTrue(overlays().isEmpty())
    }

    @Test
    fun promotionButtonOpensStoreAndCloses() {
        activity.showPromotionDialog()
        (shadowOf(activity.promotionDialog).view as Button).performClick()
        assertFalse(activity.promotionDialog.isShowing)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The data must open the store's app details page.
        assertTrue(intent.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
    }
}
