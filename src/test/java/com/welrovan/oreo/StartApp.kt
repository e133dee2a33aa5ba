/*
 * Starts one activity inside a simulated device, configured from system properties, and prints
 * what it shows. start installs the launcher apps from LABELS into the shadow package manager and
 * can preload the app list. It then builds the intent with extras parsed by extras and brings the
 * activity up visible. After settle, report prints the finishing state and result, walks the
 * visible view tree through dump and writes a PNG of the decor view. Each tap entry is then
 * dispatched as a touch or a click, followed by another settle, and one final report runs when any
 * tap was given.
 */
package com.welrovan.oreo

import android.app.Activity
import android.content.*
import android.content.pm.*
import android.graphics.*
import android.graphics.drawable.GradientDrawable
import android.os.*
import android.view.*
import android.widget.*
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*

/** README start: -Dactivity=<class> -Dextras="k=v;k2=v2" [-Dpreload=false -Dtap="OK;x,y"] */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartApp {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        installApps()
        // Preloading runs unless the property is exactly "false", so an absent property still
        // loads the apps before the activity starts.
        if (System.getProperty("preload") != "false") tasks.LoadAppsTask.loadApps(app)
        // The activity property has no default and must be set; extras defaults to an empty
        // string, which yields an empty Bundle.
        val intent = Intent().setClassName(app, System.getProperty("activity")).putExtras(extras(System.getProperty("extras", "")))
        // The class name is read back from the intent's component; the unchecked cast relies on it
        // naming an Activity subclass.
        val a = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().visible().get()
        settle(); report(a, "start")
        // Empty entries are dropped, so an absent property or a trailing ';' adds no tap.
        val taps = System.getProperty("tap", "").split(';').filter { it.isNotEmpty() }
        for (t in taps) { println("-- tap $t"); tap(a.window.decorView, t); settle() }
        if (taps.isNotEmpty()) report(a, "after")
    }

    fun report(a: Activity, tag: String) {
        val root = a.window.decorView
        println("== $tag ${a.javaClass.name} finishing=${a.isFinishing} result=${shadowOf(a).resultCode} " +
            "data=${shadowOf(a).resultIntent?.extras}")
        dump(root)
        // Draws the decor view at its laid-out size into a new ARGB bitmap; a zero width or height
        // would make createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Relative to the working directory, e.g. tag "after" for SelectAppsActivity gives
        // target/start-SelectAppsActivity-after.png.
        val out = File("target/start-${a.javaClass.simpleName}-$tag.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("png: $out")
    }

    // Only positive ids are looked up, and an id without a resource entry gives null instead of an
    // exception.
    fun name(v: View, id: Int) = if (id > 0) runCatching { v.resources.getResourceEntryName(id) }.getOrNull() else null

    /** visible views with id or text; checked state = isChecked or the image */
    fun dump(v: View) {
        val r = Rect()
        // Stops at views that are hidden or fully clipped, so their children are skipped too.
        if (!v.isShown || !v.getGlobalVisibleRect(r)) return
        val text = (v as? TextView)?.text
        // A view is printed only with an id or non-empty text; unnamed containers print nothing
        // but are still walked into below.
        if (v.id > 0 || !text.isNullOrEmpty()) println("${v.javaClass.simpleName} id=${name(v, v.id)} text=$text" +
            (if (v is Checkable) " checked=${v.isChecked}" else "") +
            ((v as? ImageView)?.drawable?.let { " drawable=" + name(v, shadowOf(it).createdFromResId) } ?: "") + " at ${r.toShortString()}")
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i))
    }

    /** "x,y" touches there, else clicks the view with that id name or text */
    fun tap(root: View, t: String) {
        val p = t.split(',').mapNotNull { it.toFloatOrNull() }
        // Exactly two numbers make a coordinate tap: action 0 (down) then 1 (up) at the same
        // point. "120,300" gives p = [120.0, 300.0]; "OK" gives no numbers and falls through to
        // find.
        if (p.size == 2) return listOf(0, 1).forEach { root.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, p[0], p[1], 0)) }
        var v = find(root, t) ?: return println("   not found")
        // Climbs to the nearest clickable ancestor; if none is clickable the cast fails once the
        // parent is no longer a View.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    // Depth-first, and the first visible view whose id entry name or full text equals t wins.
    fun find(v: View, t: String): View? = if (!v.isShown || !v.getGlobalVisibleRect(Rect())) null
        else if (name(v, v.id) == t || (v as? TextView)?.text?.toString() == t) v
        else (0 until ((v as? ViewGroup)?.childCount ?: 0)).firstNotNullOfOrNull { find((v as ViewGroup).getChildAt(it), t) }

    // Twenty rounds, each sleeping 20 ms of real time for background threads and advancing the
    // main looper 100 ms, about 2 seconds of looper time in all.
    fun settle() = repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }

    companion object {
        /**
         * Twenty-five labels; their index here sets each icon's hue.
         */
        val LABELS = ("2048 Calculator Calendar Camera Clock Contacts Drive Éclair Files Gallery Mail Maps Messages Music " +
            "Notes Phone Photos Podcasts Radio Settings Translate Video Wallet Weather Zoom").split(' ')

        /**
         * Lowercases the label into a package under com.example with activity MainActivity;
         * "Éclair" becomes eclair and "2048" becomes game, giving
         * com.example.game/com.example.game.MainActivity.
         */
        fun cn(label: String) = ("com.example." + label.lowercase().replace("é", "e").replace("2048", "game")).let { ComponentName(it, "$it.MainActivity") }

        /** launcher apps (label, icon) */
        fun installApps() {
            val spm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
            // Each label gets a launcher ResolveInfo whose icon resource id 1 resolves, within its
            // own package, to a 96 px circle.
            LABELS.forEachIndexed { i, label ->
                val ri = ResolveInfo().apply { nonLocalizedLabel = label }
                ri.activityInfo = ActivityInfo().apply { packageName = cn(label).packageName; name = cn(label).className; icon = 1 }
                spm.addDrawableResolution(cn(label).packageName, 1, GradientDrawable().apply { shape = GradientDrawable.OVAL
                    // Hue steps 14 degrees per index, so the 25 icons span 0 to 336 degrees.
                    setSize(96, 96); setColor(Color.HSVToColor(floatArrayOf(i * 14f, 0.6f, 0.9f))) })
                spm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri)
            }
        }

        /** int, boolean, extra_selected = pkg/cls,pkg/cls, else string ("a;b;" stays one value) */
        fun extras(s: String) = Bundle().apply {
            // Splits only at a ';' followed by word characters and '=', so "a;b;" stays inside one
            // value; pieces without '=' are dropped.
            for (kv in s.split(Regex(";(?=\\w+=)")).filter { '=' in it }) {
                // Only the first '=' separates key from value, so a value may itself contain '='.
                val k = kv.substringBefore('='); val v = kv.substringAfter('=')
                when {
                    // Each comma-separated entry must be a flattened component name such as
                    // com.example.maps/.MainActivity; one without '/' makes the !! throw.
                    k == "extra_selected" -> putParcelableArrayList(k, ArrayList(v.split(',').map { ComponentName.unflattenFromString(it)!! }))
                    // Integers are tested before booleans, so "3" becomes an Int and "true" a
                    // Boolean.
                    v.toIntOrNull() != null -> putInt(k, v.toInt())
                    v == "true" || v == "false" -> putBoolean(k, v.toBoolean())
                    else -> putString(k, v)
                }
            }
        }
    }
}
