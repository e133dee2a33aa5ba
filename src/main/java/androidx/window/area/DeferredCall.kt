/*
 * Runs one of several unrelated actions from a single Runnable, so a caller can hand any of them
 * to an executor or handler through one class. The integer code chosen at construction selects a
 * branch. That branch casts target and extra to the types it needs and then calls into the
 * matching component. Some branches only forward to a static helper. Others do their work inline,
 * such as the gallery import and the favorites update, which write to SQLite. The three fields are
 * fixed at construction, and no branch shares state with another.
 */
package androidx.window.area

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.res.AssetManager
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

import androidx.palette.graphics.Palette
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.embedding.SplitInfo

import com.ironsource.kc
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.sdk.controller.t_2
import com.ironsource.xb
import com.welrovan.auto.wallpaper.gallery.ChosenPhoto
import com.welrovan.auto.wallpaper.gallery.ChosenPhotoDao
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity
import com.oreo.launcher.BubbleTextView
import com.oreo.launcher.IconCache
import com.oreo.launcher.LauncherModel
import com.oreo.launcher.LauncherProvider
import com.oreo.launcher.flip.FlipWidgetConfigBottomSheet
import com.weather.widget.ClockPaletteTask
import com.weather.widget.LiuDigtalClock
import com.weather.widget.PaletteProvider

import java.util.concurrent.CountDownLatch
import java.util.function.Consumer

import favorites.FavoriteApp
import favorites.FavoriteAppsStore

import util.TaskRunner

/**
 * Packs several deferred calls into one Runnable. The value of kind picks the action, and target
 * and extra are its two arguments, cast to whatever that action needs. A mismatched pair fails
 * with ClassCastException only when run.
 */
class DeferredCall(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) :
        Runnable {
    override fun run() {
        // Codes 0 through 11 each have their own branch; every other value, negative ones
        // included, falls through to the else branch.
        when (kind) {
            0 -> {
                WindowAreaControllerImpl.RearDisplaySessionConsumer.a(
                    target as WindowAreaControllerImpl.RearDisplaySessionConsumer,
                    extra as WindowAreaSession
                )
            }
            1 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    extra as List<SplitInfo>
                )
            }
            2 -> {
                // Both casts happen before anything runs, so a wrong extra type fails before the
                // runnable has any effect.
                val runnable = target as Runnable
                val latch = extra as CountDownLatch
                // The latch task is created and run only after the runnable returns; if the
                // runnable throws, the latch task never runs.
                runnable.run()
                androidx.appcompat.widget.CountDownTask(latch, 2).run()
            }
            3 -> {
                val activity = target as GallerySettingsActivity
                val dao = GalleryDatabase.getInstance(activity).chosenPhotoDao()
                val photos = ArrayList<ChosenPhoto>()
                // Each URI becomes a ChosenPhoto, and only photos that canInsert accepts are kept;
                // an empty set, or one where every photo is rejected, still reaches insertAll with
                // an empty list.
                for (uri in extra as Set<Uri>) {
                    val photo = ChosenPhoto(uri)
                    if (ChosenPhotoDao.canInsert(activity, photo)) {
                        photos.add(photo)
                    }
                }
                // All accepted photos are written in one insertAll call rather than one insert per
                // photo.
                dao.insertAll(photos)
            }
            4 -> {
                BubbleTextView.applyIconFromCache(target as BubbleTextView, extra as IconCache)
            }
            5 -> {
                LauncherModel.notifyConsumer(target as LauncherModel, extra as Consumer<Any?>)
            }
            6 -> {
                LauncherProvider.loadFromAssets(target as Context, extra as AssetManager)
            }
            7 -> {
                FlipWidgetConfigBottomSheet.bindModel(target as FlipWidgetConfigBottomSheet, extra as LauncherModel)
            }
            8 -> {
                val task = target as ClockPaletteTask
                // run() cannot return a value, so the palette is written into slot 0 of the
                // caller's array; that array needs a length of at least 1, or the store throws.
                val palette = PaletteProvider.getInstance().getPalette(LiuDigtalClock.getBitmap(task.clock))
                (extra as Array<Palette?>)[0] = palette
            }
            9 -> {
                val controller = target as t_2
                val k = controller.k()
                val script = extra as String
                // The result of k() is read first and passed along with the script into l_2.b, and
                // the result of a() on that goes to V.a.
                controller.V.a(com.ironsource.sdk.controller.l_2.b(script, k).a())
            }
            10 -> {
                val name = extra as ComponentName
                val store = target as FavoriteAppsStore
                // The outer try covers findFavorite and reading dbHelper; the inner one covers the
                // insert or update. Either way the exception is only printed, and the sort task
                // below is still queued.
                try {
                    val favorite = store.findFavorite(name)
                    val values = ContentValues()
                    val helper: SQLiteOpenHelper = store.dbHelper
                    try {
                        // A component seen for the first time gets a new row with count 1 and
                        // installed 1. It also gets a matching FavoriteApp in the in-memory list,
                        // whose id is the row id that insert returned.
                        if (favorite == null) {
                            val time = System.currentTimeMillis()
                            values.put("componentname", name.flattenToString())
                            values.put("package", name.packageName)
                            values.put("installed", 1)
                            values.put("count", 1)
                            values.put("lastAccess", time)
                            val id = helper.writableDatabase.insert("favorite", null, values)
                            val added = FavoriteApp(name)
                            added.id = id.toInt()
                            added.packageName = name.packageName
                            added.count = 1
                            added.installed = 1L
                            added.lastAccess = time
                            store.favorites.add(added)
                        } else {
                            favorite.installed = 1L
                            // The in-memory count is raised first, and that new value is written,
                            // so a favorite at count 4 is stored as 5; the row is matched by its
                            // _id passed as a string argument.
                            val count = ++favorite.count
                            values.put("installed", 1)
                            values.put("count", count)
                            values.put("lastAccess", System.currentTimeMillis())
                            helper.writableDatabase.update(
                                "favorite",
                                values,
                                "_id=?",
                                arrayOf("" + favorite.id)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The sort task is queued after every call for this code, whether the write
                // succeeded or not.
                TaskRunner.execute(androidx.activity.SortFavoritesTask(store, 12), null)
            }
            11 -> {
                val controller = target as kc
                val script = extra as String
                // The string is handed to loadUrl on c with the javascript: scheme in front of it.
                controller.c.loadUrl("javascript:$script")
            }
            else -> {
                // Any code outside 0 to 11 lands here: d is added into c when c is not null, and
                // then c is added into the activity's container.
                val bannerLayout = target as xb
                bannerLayout.c?.addView(bannerLayout.d)
                (extra as TestSuiteActivity).container.addView(bannerLayout.c)
            }
        }
    }
}
