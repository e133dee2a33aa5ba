package load;

/** Options of a load handed to its encoders; none are read yet. */
public final class LoadOptions {
}
