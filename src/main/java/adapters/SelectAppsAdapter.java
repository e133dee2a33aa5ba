/*
 * Binds each AppInfo of the given list to a grid cell that shows its icon, title and a check
 * image. A tap goes to AppItemClickListener, which toggles the check. The adapter compares the
 * checked flag before and after the tap and tells listener only when the flag changed. listener is
 * set from outside after construction and may be null.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import actions.ItemSelectionListener;

import apps.AppInfo;

import com.welrovan.oreo.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

import selection.AppItemClickListener;

/**
 * The app list as a RecyclerView grid (used when the picker does not page).
 */
public final class SelectAppsAdapter extends RecyclerView.Adapter<SelectAppsAdapter.Holder> {
    public final SelectAppsActivity activity;
    public final RecyclerView recyclerView;
    /**
     * The adapter keeps a reference to this list and reads it by position, so changes to the list
     * need the adapter's notify calls.
     */
    public final ArrayList<AppInfo> apps;
    /** Told when an item's check is toggled. */
    public ItemSelectionListener listener;

    public SelectAppsAdapter(SelectAppsActivity activity, RecyclerView recyclerView, ArrayList<AppInfo> apps) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.apps = apps;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.app_select_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AppInfo appInfo = apps.get(position);
        holder.itemView.setTag(appInfo);
        holder.icon.setImageBitmap(appInfo.icon);
        holder.title.setText(appInfo.title);
        // Recycled holders keep their old image, so the check image is set from the model on every
        // bind.
        holder.check.setImageResource(appInfo.checked ? R.drawable.app_check : R.drawable.app_uncheck);
        // A new toggle is built on each bind so that it acts on this position's AppInfo and not on
        // the item the recycled view showed before.
        final AppItemClickListener toggle = new AppItemClickListener(activity, appInfo, holder.check);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read before the toggle so that a click that leaves it unchanged does
                // not refresh the count.
                boolean was = appInfo.checked;
                toggle.onClick(v);
                // listener is read when the click happens, so a listener set after binding still
                // gets the event.
                if (was != appInfo.checked && listener != null) {
                    listener.onSelectionChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * The three child views are looked up once per inflated cell, so binding does no lookups.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final ImageView check;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.app_select_item_iv);
            title = view.findViewById(R.id.app_select_item_tv);
            check = view.findViewById(R.id.app_select_item_check);
        }
    }
}
