package h0;

/** Marker: something a fragment is kept in. */
public interface FragmentHolder {
}
