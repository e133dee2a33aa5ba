/*
 * Shows a full-screen picker of installed apps, configured by intent extras for the title, maximum
 * count, preselected components, dark mode and packages to hide. onCreate reads those extras and
 * fills the companion allApps from AppInfo.loadedApps when it is missing or shorter. It then drops
 * filtered packages, marks preselected apps as checked, sorts the list and calls rebuildPages; an
 * empty list starts LoadAppsTask instead. rebuildPages derives the scrubber's sections, sizes the
 * grid to the screen, creates one PageLayout per page, fills the first page and posts a task with
 * the page count and cell sizes. Because allApps lives in the companion, filtering and checked
 * flags persist to later instances in the same process.
 */
package com.welrovan.select.activities

import actions.ActionClickListener
import actions.ItemSelectionListener

import adapters.SelectAppsAdapter

import android.content.res.Configuration
import android.content.res.Resources
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import apps.AppInfo
import apps.SortKeyHelper

import com.welrovan.oreo.R
import com.welrovan.select.view.BaseRecyclerViewScrubber
import com.welrovan.select.view.PageLayout
import com.welrovan.select.view.PagedView
import com.welrovan.sidebar.AppComparator
import com.material.widget.PostedAction

import handlers.ViewClickHandler

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Locale

import selection.AppItemClickListener
import selection.PageFillTask

import tasks.LoadAppsTask

import util.DisplayUtils

import views.ScrubberPageListener
import views.ViewUtils

open class SelectAppsActivity : AppCompatActivity() {
    /**
     * Set by rebuildPages, and also by onCreate just before it calls rebuildPages.
     */
    var loaded = false
    var darkMode = false
    /**
     * Fixed at true; it selects the paged grid over the RecyclerView in both onCreate and
     * rebuildPages.
     */
    val usePager = true
    @JvmField
    var title: String? = ""
    /**
     * Means no limit unless extra_max_count supplies one.
     */
    var maxCount = Int.MAX_VALUE
    /**
     * Columns and rows set the items per page. onCreate changes them for tall, landscape or tablet
     * screens, and rebuildPages may lower rows further to fit the height.
     */
    var columns = 4
    var rows = 5
    /**
     * The components preselected by the caller; their count is the first number in the title.
     */
    lateinit var selectedIds: ArrayList<Parcelable>
    lateinit var appRecyclerView: RecyclerView
    lateinit var pagedView: PagedView
    lateinit var displayItems: ArrayList<AppInfo>
    lateinit var okButton: TextView
    lateinit var cancelButton: TextView
    lateinit var confirmContainer: View
    lateinit var progressView: View
    lateinit var scrubber: BaseRecyclerViewScrubber
    var adapter: SelectAppsAdapter? = null
    lateinit var titleView: TextView
    /**
     * Created only when a title is given; otherwise the adapter's listener is set to null.
     */
    var adapterListener: ItemSelectionListener? = null

    /**
     * Expects onCreate's views and adapter to be bound and allApps to be sorted; returns at once
     * while allApps is null.
     */
    fun rebuildPages() {
        val sections = ArrayList<String>()
        val sectionMap = HashMap<String, Int>()
        val apps = allApps ?: return

        var i = 0
        val itemCount = apps.size
        while (i < itemCount) {
            val appInfo = apps[i]
            // Every checked app is grouped under "#" whatever its name. The section map records
            // the index of the app that first opened each section.
            if (appInfo.checked) {
                if (!sections.contains("#")) {
                    sections.add("#")
                    sectionMap["#"] = i
                }
            } else {
                val name = SortKeyHelper.getInstance().getSortKey(appInfo.title)
                    .uppercase(Locale.getDefault())
                // A key whose first character is not a Latin letter goes to "#". Otherwise the
                // section is the whole uppercased key as getSortKey returned it, and an empty key
                // stays an empty section.
                var section =
                    if (!TextUtils.isEmpty(name) && name[0] !in 'A'..'Z' && name[0] !in 'a'..'z') {
                        null
                    } else {
                        name
                    }

                if (section == null) {
                    section = "#"
                    if (!sections.contains(section)) {
                        sections.add(section)
                        sectionMap[section] = i
                    }
                } else if (!sections.contains(section)) {
                    sections.add(section)
                    sectionMap[section] = i
                }
            }
            ++i
        }

        // Sections stay in the order they were first met, which follows the order of the sorted
        // list.
        val sections2 = sections.toTypedArray()
        if (usePager) {
            // The scrubber's page size is the rows times columns at this point, so 4 columns by 5
            // rows gives 20.
            val pageSize = rows * columns
            scrubber.pagedView = pagedView
            scrubber.pageSize = pageSize
            pagedView.pageChangeListener = ScrubberPageListener(scrubber, pageSize)
        } else {
            scrubber.recyclerView = appRecyclerView
        }

        scrubber.sections = sections2
        scrubber.sectionMap = sectionMap

        scrubber.refreshSections()
        // adapter is assigned in onCreate before any call reaches here.
        adapter!!.notifyDataSetChanged()

        loaded = true

        if (usePager) {
            // Existing pages are dropped, so a rebuild never appends to earlier pages.
            pagedView.removeAllViews()
            val displayMetrics = resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            // The smaller screen side minus a 16dp margin on each side. At 1080px wide and density
            // 3 that is 1080 - 96 = 984, so paddingH = 36, expectedWidth = 912, and the height is
            // 228 * 1.2 * 5 = 1368.
            val gridSize =
                Math.min(screenWidth, screenHeight) - DisplayUtils.dpToPx(16.0f, displayMetrics) * 2

            val paddingH = gridSize / 27
            pagedView.setPadding(paddingH, 0, paddingH, 0)
            val expectedWidth = gridSize - paddingH * 2
            // The first estimate makes each cell 1.2 times as tall as it is wide.
            var expectedHeight = (expectedWidth / columns * 1.2f * rows).toInt()

            // Rows drop one at a time until the grid fits the screen height less 86dp at system
            // density. From the first pass on, the height uses a 1.0 ratio, making cells square.
            // For example, a 1400px-tall screen at density 3 allows 1400 - 258 = 1142, so the 1368
            // estimate becomes 4 rows of 228 = 912.
            while (expectedHeight > screenHeight - (86 * Resources.getSystem().displayMetrics.density).toInt()) {
                rows = Math.max(1, --rows)
                expectedHeight = (expectedWidth / columns * 1.0f * rows).toInt()
            }

            val scaleItemWidth = expectedWidth / columns
            val scaleItemHeight = expectedHeight / rows
            // Ceiling division, so 45 apps at 20 per page make 2 + 1 = 3 pages, and an empty list
            // makes none.
            val pageCount =
                apps.size / (rows * columns) + if (apps.size % (rows * columns) > 0) 1 else 0

            var i: Int = 0
            while (i < pageCount) {
                val layout = PageLayout(this)
                layout.gridColumns = columns
                layout.gridRows = rows
                // A cell size is applied only when positive; otherwise PageLayout keeps its own
                // default.
                if (scaleItemWidth > 0) {
                    layout.cellWidth = scaleItemWidth
                }
                if (scaleItemHeight > 0) {
                    layout.cellHeight = scaleItemHeight
                }
                layout.requestLayout()
                pagedView.addView(layout)
                ++i
            }

            // Generate contents
            val minSide =
                Math.min(
                    resources.displayMetrics.widthPixels,
                    resources.displayMetrics.heightPixels
                )
            // Items on the first page are square, a quarter of the smaller screen side, and do not
            // depend on the cell size computed above.
            val scaledSize = minSide / 4
            val pageLayout = pagedView.getChildAt(0) as PageLayout?
            if (pageLayout != null) {
                var i = 0
                var j = 0
                // Only the first page is filled here, with up to rows * columns apps.
                while (i < rows * columns && j < apps.size) {
                    val appInfo = apps[j]
                    val contentView = LayoutInflater.from(this)
                        .inflate(R.layout.app_select_apps_item, pageLayout, false)
                    val itemCheck = contentView.findViewById<ImageView>(R.id.app_select_item_check)
                    val icon = contentView.findViewById<ImageView>(R.id.app_select_item_iv)
                    val title = contentView.findViewById<TextView>(R.id.app_select_item_tv)

                    // Index i goes to column i % columns and row i / columns; with 4 columns, i =
                    // 5 lands at column 1, row 1.
                    val lp = PageLayout.LayoutParams(i.rem(columns), i.div(columns))
                    lp.width = scaledSize
                    lp.height = scaledSize
                    // Measured at the exact item size before it is added to the page.
                    contentView.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            scaledSize,
                            View.MeasureSpec.EXACTLY
                        ), View.MeasureSpec.makeMeasureSpec(
                            scaledSize,
                            View.MeasureSpec.EXACTLY
                        )
                    )

                    // The AppInfo is stored on the tag, and together with the check image it is
                    // also given to the click listener.
                    contentView.tag = appInfo
                    itemCheck.setImageResource(if (appInfo.checked) R.drawable.app_check else R.drawable.app_uncheck)
                    icon.setImageBitmap(appInfo.icon)
                    title.text = appInfo.title
                    contentView.setOnClickListener(AppItemClickListener(this, appInfo, itemCheck))
                    pageLayout.addView(contentView, lp)
                    ++j
                    ++i
                }
            }

            // The delayed action is posted 500 ms later, and only when there is more than one
            // page.
            if (pagedView.childCount > 1) {
                pagedView.postDelayed(PostedAction(this, 10), 500)
            }
            pagedView.post(PageFillTask(this, pageCount, scaleItemWidth, scaleItemHeight))

            val pagerParent = pagedView.parent as View
            val linkedId = pagedView.linkedViewId
            // A negative id means there is no linked view. Otherwise the view is looked up in the
            // pager's parent, and the non-null assertion throws if it is not found.
            if (linkedId > -1) {
                pagedView.linkedView =
                    pagerParent.findViewById(linkedId)
                ViewUtils.checkLinkedView(pagedView.linkedView!!)
            }
        }

        if (!TextUtils.isEmpty(title)) {
            // Reads like "Apps (3/40)": the preselected count over the number of apps left after
            // filtering.
            titleView.text = title + " (" + selectedIds.size + "/" + apps.size + ")"
        }
        progressView.visibility = View.GONE
        confirmContainer.visibility = View.VISIBLE
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enabled before setContentView, so that vector resources referenced by the layout can
        // inflate through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        darkMode = intent.getBooleanExtra("extra_dark_mode", false)
        if (darkMode) {
            // The theme has to be set before setContentView to apply to the inflated views.
            setTheme(R.style.App_Select_Style_Dark)
        }
        setContentView(R.layout.activity_select_apps_layout)
        title = intent.getStringExtra("extra_title")
        maxCount = intent.getIntExtra("extra_max_count", maxCount)
        titleView = findViewById(R.id.app_select_title)
        if (!TextUtils.isEmpty(title)) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
            adapterListener =
                ItemSelectionListener(this, 8)
        }
        progressView = findViewById(R.id.progress)
        appRecyclerView =
            findViewById(R.id.select_app_rv)
        pagedView = findViewById(R.id.select_app_pv)
        okButton = findViewById(R.id.app_select_ok)
        cancelButton = findViewById(R.id.app_select_cancel)
        confirmContainer = findViewById(R.id.app_select_confirm_container)
        scrubber = findViewById(R.id.base_scrubber)
        val indicator = findViewById<TextView>(R.id.scrubberIndicator)
        indicator.background = VectorDrawableCompat.create(
            resources,
            R.drawable.app_select_letter_indicator,
            theme
        )
        scrubber.indicator = indicator

        // extras!! throws when the intent carries no extras at all; a missing list becomes an
        // empty one.
        selectedIds = intent.extras!!.getParcelableArrayList("extra_selected") ?: ArrayList()

        displayItems = ArrayList()

        // The clone is taken while holding the source list's lock, so it is not changed mid-copy.
        // It is shallow, so both lists share the AppInfo objects.
        if (allApps == null || allApps!!.size < AppInfo.loadedApps.size) {
            val loadedApps = AppInfo.loadedApps
            val list = synchronized(loadedApps) {
                loadedApps.clone() as ArrayList<AppInfo>
            }
            allApps = list
        }
        // Matching is by substring against the package name plus ";", so the extra takes a form
        // like "com.a;com.b;". Apps with no intent are never removed, and an intent with no
        // component throws.
        val filterPkgs = intent.getStringExtra("extra_filter_pkgs")
        if (!TextUtils.isEmpty(filterPkgs)) {
            val toRemoveItems = ArrayList<AppInfo>()
            for (item in allApps!!) {
                if (item.intent != null) {
                    val componentName = item.intent!!.component!!
                    if (filterPkgs!!.contains(componentName.packageName + ";")) {
                        toRemoveItems.add(item)
                    }
                }
            }
            allApps!!.removeAll(toRemoveItems)
        }
        adapter = SelectAppsAdapter(this, appRecyclerView, allApps!!)

        if (usePager) {
            appRecyclerView.visibility = View.GONE
            pagedView.visibility = View.VISIBLE
            val displayMetrics = resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels
            // Portrait screens taller than 1920px get 6 rows.
            if (screenHeight > 1920 && screenHeight > displayMetrics.widthPixels) {
                rows = 6
            }
            val config = resources.configuration
            // Phones in landscape use 6 columns by 3 rows; tablets use 6 columns in any
            // orientation and keep the rows chosen above.
            if (config.orientation == Configuration.ORIENTATION_LANDSCAPE && !resources.getBoolean(R.bool.is_tablet)) {
                columns = 6
                rows = 3
            }
            if (resources.getBoolean(R.bool.is_tablet)) {
                columns = 6
            }
        } else {
            appRecyclerView.visibility = View.VISIBLE
            pagedView.visibility = View.GONE

            appRecyclerView.adapter = adapter
            val gridLayoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
            appRecyclerView.setLayoutManager(gridLayoutManager)
        }


        adapter!!.listener = adapterListener

        // With nothing loaded yet, apps load on the serial background executor, and this method
        // skips the checked flags and rebuildPages.
        if (allApps!!.size == 0) {
            LoadAppsTask(this).executeOnExecutor(
                AsyncTask.SERIAL_EXECUTOR,
                *arrayOfNulls(0)
            )
        } else {
            var i = 0
            val size = allApps!!.size
            while (i < size) {
                val appInfo = allApps!![i]
                // The checked flag is reset on every app from the preselected list, clearing marks
                // that an earlier instance left on the shared list.
                appInfo.checked = selectedIds.contains(appInfo.componentName)
                ++i
            }
            Collections.sort(allApps, AppComparator(3))
            progressView.visibility = View.GONE
            loaded = true
            rebuildPages()
        }

        cancelButton.setOnClickListener(ViewClickHandler(this, 6))
        okButton.setOnClickListener(ActionClickListener(this, 8))

        if (darkMode) {
            cancelButton.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.app_select_btn_dark
                )
            )
            okButton.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.app_select_btn_dark
                )
            )
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Shared by all instances in the process; it stays null until the first onCreate, and
         * rebuildPages returns early while it is null.
         */
        @JvmField
        var allApps: ArrayList<AppInfo>? = null
    }
}
