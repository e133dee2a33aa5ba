package h3;

/** Told when the work it waits for is done. */
public interface WallpaperRegionDecoder {
    void onComplete();
}
