/*
 * Builds the grid cells for every page but the first from the shared SelectAppsActivity.allApps.
 * It adds them to pages that must already exist as children of pagedView. Each cell is inflated
 * and measured at the fixed cell size. It is tagged with its AppInfo, given its check mark, icon
 * and title, and wired to an AppItemClickListener.
 */
package selection;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apps.AppInfo;

import com.welrovan.oreo.R;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.select.view.PageLayout;

import java.util.ArrayList;

/**
 * Fills pages 2..pageCount with the apps after the first page, cell by cell as rebuildPages
 * fills page 1 (PageLayout sizes each cell to cellWidth x cellHeight).
 */
public final class PageFillTask implements Runnable {
    public final SelectAppsActivity activity;
    public final int pageCount;
    public final int cellWidth;
    public final int cellHeight;

    public PageFillTask(SelectAppsActivity activity, int pageCount, int cellWidth, int cellHeight) {
        this.activity = activity;
        this.pageCount = pageCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }

    @Override
    public void run() {
        ArrayList<AppInfo> apps = SelectAppsActivity.allApps;
        int columns = activity.getColumns();
        int perPage = activity.getRows() * columns;
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Child 0 is the first page, which is already filled, so the loop starts at child 1.
        for (int page = 1; page < pageCount; page++) {
            PageLayout pageLayout = (PageLayout) activity.pagedView.getChildAt(page);
            // j is the app's index in allApps and i its cell on the page. The last page stops
            // early when the apps run out. With 4 rows of 5 columns, child 2 shows apps 40 to 59.
            for (int i = 0, j = page * perPage; i < perPage && j < apps.size(); i++, j++) {
                AppInfo appInfo = apps.get(j);
                View contentView = inflater.inflate(R.layout.app_select_apps_item, pageLayout, false);
                ImageView itemCheck = contentView.findViewById(R.id.app_select_item_check);
                ImageView icon = contentView.findViewById(R.id.app_select_item_iv);
                TextView title = contentView.findViewById(R.id.app_select_item_tv);
                // The grid fills row by row. Cell 7 with 5 columns lands in column 2, row 1.
                PageLayout.LayoutParams lp = new PageLayout.LayoutParams(i % columns, i / columns);
                contentView.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
                contentView.setTag(appInfo);
                itemCheck.setImageResource(appInfo.checked ? R.drawable.app_check : R.drawable.app_uncheck);
                icon.setImageBitmap(appInfo.icon);
                title.setText(appInfo.title);
                contentView.setOnClickListener(new AppItemClickListener(activity, appInfo, itemCheck));
                pageLayout.addView(contentView, lp);
            }
        }
    }
}
