package cropwindow;

import android.graphics.Rect;

/** Crop window edges: coordinate is x for LEFT and RIGHT, y for TOP and BOTTOM. */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    public static final float MIN_SIZE = 40;

    public float coordinate;

    /** Moves to the touch point: snaps to the rect's side within margin, else keeps the minimum size. */
    public void adjustCoordinate(Rect rect, float x, float y, float margin, float ratio) {
        boolean horizontal = this == LEFT || this == RIGHT, low = this == LEFT || this == TOP;
        float value = horizontal ? x : y;
        float side = this == LEFT ? rect.left : this == TOP ? rect.top : this == RIGHT ? rect.right : rect.bottom;
        if (low ? value - side < margin : side - value < margin) {
            value = side;
        } else {
            float min = Math.max(MIN_SIZE, horizontal ? MIN_SIZE * ratio : MIN_SIZE / ratio);
            float other = values()[(ordinal() + 2) % 4].coordinate;
            value = low ? Math.min(value, other - min) : Math.max(value, other + min);
        }
        coordinate = value;
    }
}
