/*
 * Carries one row of the favorite table in memory; componentName is fixed at construction, and the
 * other fields are set afterwards.
 */
package favorites;

import android.content.ComponentName;

/** A launched app: how often, when last. */
public class FavoriteApp {
    public final ComponentName componentName;
    public int id;
    public String packageName;
    public int count;
    public long installed;
    public long lastAccess;

    public FavoriteApp(ComponentName componentName) {
        this.componentName = componentName;
    }
}
