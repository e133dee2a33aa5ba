package livewallpaper;

import java.util.ArrayList;

/** Told the live wallpapers that were loaded. */
public interface WallpaperCallback {
    void onWallpapersLoaded(ArrayList wallpapers);
}
