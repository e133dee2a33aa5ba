package transcode;

import r.LoadOptions;
import u.LoadedResource;

/** Turns a resource of one class into a resource of another. */
public interface Transcoder {
	LoadedResource transcode(LoadedResource resource, LoadOptions options);
}
