package o3;

import java.util.ArrayList;

/** Told the wallpapers that were read. */
public interface WallpaperCallback {
    void updateWallpapers(ArrayList list);
}
