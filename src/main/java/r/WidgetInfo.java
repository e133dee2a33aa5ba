package r;

/** A placed widget. */
public class WidgetInfo {
}
