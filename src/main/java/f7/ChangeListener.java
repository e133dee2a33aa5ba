package f7;

/** Marker: a listener kept in a set until removed. */
public interface ChangeListener {
}
