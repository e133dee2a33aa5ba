package androidx.activity;

import java.util.Comparator;

import favorites.FavoriteApp;
import favorites.FavoriteAppsStore;

/**
 * Kind 12, after a launch was recorded: orders the store's favorites, most launched first, then
 * most recent.
 */
public final class SortFavoritesTask implements Runnable {
    public final Object target;
    public final int kind;

    public SortFavoritesTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        FavoriteAppsStore store = (FavoriteAppsStore) target;
        synchronized (store.favorites) {
            store.favorites.sort(Comparator.comparingInt((FavoriteApp app) -> -app.count).thenComparingLong(app -> -app.lastAccess));
        }
    }
}
