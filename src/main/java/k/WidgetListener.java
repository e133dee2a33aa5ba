package k;

/** Told when a widget is put back to its first state. */
public interface WidgetListener {
    void reset(Object state);
}
