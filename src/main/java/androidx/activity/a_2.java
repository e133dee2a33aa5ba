package androidx.activity;

import java.util.Comparator;

import favorites.FavoriteApp;
import favorites.FavoriteAppsStore;

/**
 * Kind 12, after a launch was recorded: orders the store's favorites, most launched first, then
 * most recent.
 */
public final class a_2 implements Runnable {
    public final Object a;
    public final int b;

    public a_2(Object a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        FavoriteAppsStore store = (FavoriteAppsStore) a;
        synchronized (store.favorites) {
            store.favorites.sort(Comparator.comparingInt((FavoriteApp app) -> -app.count).thenComparingLong(app -> -app.lastAccess));
        }
    }
}
