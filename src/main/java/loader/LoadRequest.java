package loader;

/** The state of one image load of the crop screen. */
public final class LoadRequest {

	public static final int LOADING = 1;
	public static final int LOADED = 2;
	public static final int FAILED = 3;

	public volatile int status;
}
