package h0;

/** Marker: a fragment a wrapper may hold. */
public interface BaseFragment {
}
