package w;

import java.io.File;

import r.WidgetInfo;
import u.WidgetHolder;

/** Fills a widget's holder from its info; names the file its content is cached in. */
public interface WidgetFactory {
    void apply(WidgetInfo info, WidgetHolder holder);

    File getCacheFile(WidgetInfo info);
}
