package g0;

/** Wraps a decoded resource for display. */
public interface TaskCallback {
    u.LoadedResource wrap(u.LoadedResource resource, r.LoadOptions options);
}
