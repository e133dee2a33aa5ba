package cropper;

import android.graphics.Rect;

/** Crop window edges: coordinate is x for LEFT and RIGHT, y for TOP and BOTTOM; ratio = width / height. */
public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    public static final float MIN_SIZE = 40;

    public float coordinate;

    private boolean horizontal() {
        return this == LEFT || this == RIGHT;
    }

    private Edge opposite() {
        return values()[(ordinal() + 2) % 4];
    }

    private static float limit(int index, Rect rect) {
        return index == 0 ? rect.left : index == 1 ? rect.top : index == 2 ? rect.right : rect.bottom;
    }

    /** Moves to the touch point: snaps to the rect's side within margin, else keeps the minimum size. */
    public void adjustCoordinate(Rect rect, float x, float y, float margin, float ratio) {
        float value = horizontal() ? x : y;
        float side = limit(ordinal(), rect);
        boolean low = ordinal() < 2;
        if (low ? value - side < margin : side - value < margin) {
            value = side;
        } else {
            float min = Math.max(MIN_SIZE, horizontal() ? MIN_SIZE * ratio : MIN_SIZE / ratio);
            float other = opposite().coordinate;
            value = low ? Math.min(value, other - min) : Math.max(value, other + min);
        }
        coordinate = value;
    }

    public boolean isOutsideMargin(Rect rect, float margin) {
        float side = limit(ordinal(), rect);
        return ordinal() < 2 ? coordinate - side < margin : side - coordinate < margin;
    }

    /** True when snapping edge (its opposite shifted alike) and refitting this one leaves the rect. */
    public boolean exceedsBounds(Edge edge, Rect rect, float ratio) {
        float[] c = new float[4];
        for (Edge e : values()) {
            c[e.ordinal()] = e.coordinate;
        }
        float shift = limit(edge.ordinal(), rect) - c[edge.ordinal()];
        c[edge.ordinal()] += shift;
        c[edge.opposite().ordinal()] += shift;
        fit(c, ordinal(), ratio);
        return c[0] < rect.left || c[1] < rect.top || c[2] > rect.right || c[3] > rect.bottom;
    }

    private static void fit(float[] c, int index, float ratio) {
        float width = c[2] - c[0], height = c[3] - c[1];
        switch (index) {
            case 0: c[0] = c[2] - height * ratio; break;
            case 1: c[1] = c[3] - width / ratio; break;
            case 2: c[2] = c[0] + height * ratio; break;
            default: c[3] = c[1] + width / ratio;
        }
    }

    public void offset(float distance) {
        coordinate += distance;
    }

    /** Puts this edge on the rect's side; returns how far it stood past it (old - new). */
    public float snapToRect(Rect rect) {
        float old = coordinate;
        coordinate = limit(ordinal(), rect);
        return old - coordinate;
    }

    public void adjustToRatio(float ratio) {
        float[] c = {LEFT.coordinate, TOP.coordinate, RIGHT.coordinate, BOTTOM.coordinate};
        fit(c, ordinal(), ratio);
        coordinate = c[ordinal()];
    }
}
