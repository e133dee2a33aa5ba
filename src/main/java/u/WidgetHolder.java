package u;

/** What a placed widget is shown in. */
public class WidgetHolder {
}
