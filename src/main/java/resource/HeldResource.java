package resource;

import u.LoadedResource;

/** A resource held by a load (getSize, getResourceClass, get, recycle come from LoadedResource). */
public interface HeldResource extends LoadedResource {
}
