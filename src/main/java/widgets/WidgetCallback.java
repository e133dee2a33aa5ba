package widgets;

/** Called back with a string result. */
public interface WidgetCallback {
    void back(String value);
}
