package transcode;

import r.LoadOptions;
import u.LoadedResource;

/** Used when the resource already is of the class asked for: gives it back as it is. */
public final class IdentityTranscoder implements Transcoder {
	public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();

	private IdentityTranscoder() {
	}

	@Override
	public LoadedResource transcode(LoadedResource resource, LoadOptions options) {
		return resource;
	}
}
