package i;

/** Marker: a source of image tiles. */
public interface TileSource {
}
