/*
 * Robolectric tests, with native graphics, of launcher jobs. Deferred calls deliver window-area
 * and split callbacks, release a latch, bind an icon and label, list installed apps and save a
 * default workspace. Other tests cover gallery photo picking, storage and palette colours,
 * favourite launch counts, parallax widget variants, native library lookup inside APKs, install
 * notices sent to every observer, and gradient frames that move pointers. install registers a
 * labelled launcher activity in the shadow package manager so that lookups find it.
 */
package com.oreo.launcher

import android.app.Activity
import android.content.ClipData
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.window.area.WindowAreaControllerImpl.RearDisplaySessionConsumer
import androidx.window.area.WindowAreaSession
import androidx.window.area.DeferredCall
import androidx.window.embedding.ExtensionEmbeddingBackend.SplitListenerWrapper
import androidx.window.embedding.SplitInfo
import app.handlers.ParallaxWidget
import com.oreo.launcher.allapps.AllAppsContainerView
import com.oreo.launcher.flip.FlipWidgetConfigBottomSheet
import com.weather.widget.*
import com.welrovan.auto.wallpaper.gallery.*
import favorites.FavoriteAppsStore
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.function.Consumer
import java.util.zip.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LauncherJobsTest {
    private val ctx = RuntimeEnvironment.getApplication()

    private fun install(pkg: String, label: String) = ComponentName(pkg, "$pkg.Main").also {
        // addActivityIfNotPresent returns the activity's info, and its nonLocalizedLabel supplies
        // the label shown.
        shadowOf(ctx.packageManager).addActivityIfNotPresent(it).nonLocalizedLabel = label
        // The MAIN/LAUNCHER filter lets the activity match launcher queries.
        shadowOf(ctx.packageManager).addIntentFilterForActivity(it, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    private fun label(v: android.view.ViewGroup, i: Int) = (v.getChildAt(i) as BubbleTextView).text.toString()

    @Test fun windowLatchIconModelAssetSheet() {
        var got: Any? = null
        val session = WindowAreaSession { }
        DeferredCall(0, RearDisplaySessionConsumer { got = it }, session).run()
        assertSame(session, got)
        val splits = listOf(SplitInfo(0.5f))
        DeferredCall(1, SplitListenerWrapper { got = it }, splits).run()
        assertSame(splits, got)
        val latch = CountDownLatch(1)
        DeferredCall(2, Runnable { got = "ran" }, latch).run()
        // The runnable ran and the latch was counted down to 0.
        assertEquals(0L to "ran", latch.count to got)
        val notes = install("com.example.notes", "Notes")
        val bubble = BubbleTextView(ctx).apply { componentName = notes }
        // The bubble's text and its top compound drawable are filled from the icon cache.
        DeferredCall(4, bubble, IconCache(ctx)).run()
        assertEquals("Notes", bubble.text.toString())
        assertNotNull(bubble.compoundDrawables[1])
        val model = LauncherModel().apply { loadApps(ctx) }
        DeferredCall(5, model, Consumer<Any?> { got = it }).run()
        // The model lists only the installed notes component.
        assertEquals(listOf(notes), got)
        val sheet = FlipWidgetConfigBottomSheet(ctx, null)
        DeferredCall(7, sheet, model).run()
        // The sheet shows a single child labelled Notes.
        assertEquals(1 to "Notes", sheet.childCount to label(sheet, 0))
        DeferredCall(6, ctx, ctx.assets).run()
        // The default workspace string is saved in the launcher preferences.
        assertEquals("com.android.dialer/.DialtactsActivity;com.android.camera2/com.android.camera.CameraLauncher;",
            ctx.getSharedPreferences("launcher", 0).getString("default_workspace", null))
    }

    @Test fun galleryKeepsReadablePhotosClockPaletteColoursView() {
        val activity = Robolectric.buildActivity(GallerySettingsActivity::class.java).setup().get()
        val uris = listOf("a", "b").map { Uri.fromFile(File(ctx.cacheDir, it).apply { writeText(it) }) }
        (activity.countView.parent as ViewGroup).getChildAt(1).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "image/*", true), pick.run { listOf(action, type, getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) })
        val clip = ClipData.newRawUri(null, uris[0]).apply { addItem(ClipData.Item(uris[1])) }
        // The result carries clip data with two readable files and a data URI for a missing file;
        // only the two clip URIs end up counted and stored.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(ctx.cacheDir, "gone"))).also { it.clipData = clip })
        // TaskRunner runs tasks one at a time, in order, on a single thread, so when this
        // countdown runs, every task queued there earlier has finished; the main looper is then
        // idled.
        CountDownLatch(1).also { util.TaskRunner.execute(it::countDown, null) }.await()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 photos", activity.countView.text.toString())
        GalleryDatabase.getInstance(ctx).readableDatabase.rawQuery("SELECT uri FROM chosen_photos ORDER BY uri", null).use { c ->
            assertEquals(uris.map { "$it" }, List(c.count) { c.moveToNext(); c.getString(0) })
        }
        val clock = LiuDigtalClock(ctx, null).apply { setBackgroundColor(0xFFF80000.toInt()) }
        ClockPaletteTask(clock, PaletteLoader(activity.countView)).run()
        shadowOf(Looper.getMainLooper()).idle()
        // The colour set on the clock ends up as countView's background once the main looper has
        // run.
        assertEquals(0xFFF80000.toInt(), (activity.countView.background as ColorDrawable).color)
    }

    @Test fun favouriteLaunchesCountedAndOrdered() {
        val store = FavoriteAppsStore(ctx)
        val (mail, maps) = listOf("mail", "maps").map { ComponentName("com.$it", "com.$it.Main") }
        // mail is launched twice and maps once.
        for (name in listOf(maps, mail, mail)) DeferredCall(10, store, name).run()
        val latch = CountDownLatch(1)
        // Given TaskRunner's single ordered thread, waiting on this task means everything queued
        // there before it has run.
        util.TaskRunner.execute(androidx.appcompat.widget.CountDownTask(latch, 2), null)
        latch.await()
        // mail, with 2 launches, comes before maps, with 1.
        assertEquals(listOf(mail to 2, maps to 1), store.favorites.map { it.componentName to it.count })
        // A fresh store reads the same count back.
        assertEquals(2, FavoriteAppsStore(ctx).findFavorite(mail)!!.count)
    }

    @Test fun parallaxWidgetVariantsAndNativeLibrary() {
        val walking = ParallaxWidget(1)
        // The default variant has a 4x2 span and the same minimum span.
        assertEquals(listOf("Parallax wallpaper", 4, 2, 4, 2), ParallaxWidget().run { listOf(label, spanX, spanY, minSpanX, minSpanY) })
        assertEquals(listOf("Walking weather", 4, 1, 1, 1), walking.run { listOf(label, spanX, spanY, minSpanX, minSpanY) })
        // The walking variant's layout inflates to a clock view.
        assertTrue(LayoutInflater.from(ctx).inflate(walking.widgetLayout, null) is LiuDigtalClock)
        LayoutInflater.from(ctx).inflate(ParallaxWidget().widgetLayout, null)
        val abis = arrayOf("x86_64", "arm64-v8a")
        val apks = listOf("libx.so", "liby.so").map { lib -> File.createTempFile("app", ".apk").apply {
            // Each temporary APK holds a single arm64-v8a library: libx.so in the first, liby.so
            // in the second.
            ZipOutputStream(outputStream()).use { it.putNextEntry(ZipEntry("lib/arm64-v8a/$lib")); it.write(1) }
        }.path }
        // found returns the name of the matched zip entry, or null when no entry matches.
        fun found() = (ParallaxWidget.findNativeLibrary(ctx, abis, "libx.so", f1.Logger())?.second as ZipEntry?)?.name
        ctx.applicationInfo.sourceDir = apks[0]
        assertEquals("lib/arm64-v8a/libx.so", found())
        ctx.applicationInfo.sourceDir = apks[1]
        // An APK holding only liby.so yields null.
        assertEquals(null, found())
        ctx.applicationInfo.splitSourceDirs = arrayOf("missing.apk", apks[0])
        // Split APKs are searched too; the missing first path does not stop the search from
        // finding libx.so in the second.
        assertEquals("lib/arm64-v8a/libx.so", found())
    }

    @Test fun installChangeReachesEveryObserver() {
        val watcher = o4.InstallWatcher()
        // Two container views register as observers of the watcher.
        val views = List(2) { AllAppsContainerView(ctx, null).also { watcher.observers.add(it) } }
        install("com.example.camera", "Camera")
        // Passing the package name through DelegateWrapper refreshes every observer, and each one
        // then shows Camera first.
        app.wrapper.DelegateWrapper(watcher, 0).back("com.example.camera")
        for (view in views) assertEquals("Camera", label(view, 0))
    }

    @Test fun gradientFramesMovePointerAndBounce() {
        val screen = app.gradient.startGradient()
        // The starting pointers on a 1080x1920 surface are (864, 960) and (810, 260).
        assertArrayEquals(floatArrayOf(864f, 960f, 810f, 260f), screen.pointers, 0f)
        repeat(3) { screen.render() }
        // After three frames, both x values read 810.3, and the y values are unchanged.
        assertArrayEquals(floatArrayOf(810.3f, 960f, 810.3f, 260f), screen.pointers, 0.001f)
        // After three frames, the time uniform is 0.002.
        assertEquals(0.002f, screen.shader.uniforms["time"] as Float, 1e-6f)
        assertEquals(2, screen.shader.uniforms["pointerCount"])
        assertArrayEquals(floatArrayOf(1080f, 1920f), screen.shader.uniforms["resolution"] as FloatArray, 0f)
        // After pointers[2] is set near an edge, one frame leaves pointers[0] 0.1 back inside:
        // 1079.95 becomes 1079.85, and 0.05 becomes 0.15.
        for ((x, next) in listOf(1079.95f to 1079.85f, 0.05f to 0.15f)) {
            screen.pointers[2] = x
            screen.render()
            assertEquals(next, screen.pointers[0], 0.001f)
        }
        screen.dispose()
        // dispose releases both the mesh and the shader.
        assertTrue(screen.mesh.disposed && screen.shader.disposed)
    }
}
