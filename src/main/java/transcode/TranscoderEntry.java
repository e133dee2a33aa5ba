package transcode;

import app.bridge.StreamWrapper;

import java.util.List;

/** One registered route: resources of fromClass become toClass through transcoder. */
public final class TranscoderEntry {
	public final Class fromClass;
	public final Class toClass;
	public final Transcoder transcoder;

	public TranscoderEntry(Class fromClass, Class toClass, Transcoder transcoder) {
		this.fromClass = fromClass;
		this.toClass = toClass;
		this.transcoder = transcoder;
	}

	/**
	 * Adds a route to a StreamWrapper(5) registry, under its lock like its lookups. Routes added
	 * earlier win.
	 */
	public static void register(StreamWrapper registry, Class fromClass, Class toClass, Transcoder transcoder) {
		synchronized (registry) {
			((List) registry.target).add(new TranscoderEntry(fromClass, toClass, transcoder));
		}
	}
}
