package r;

/** Options of a load handed to its transcoders; none are read yet. */
public final class LoadOptions {
}
