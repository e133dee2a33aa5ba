package h0;

/** Marker: told about a fragment. */
public interface FragmentCallback {
}
