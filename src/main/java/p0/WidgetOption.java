package p0;

import android.graphics.Point;
import android.graphics.RectF;

/** How a widget's picture is sized: scale in a frame, width-to-height ratio. */
public interface WidgetOption {
    float getScale(Point size, RectF frame);

    float getRatio();
}
