/*
 * Moves one edge, then sets the left–right span to the scaled top–bottom height, spreading the
 * difference evenly on both sides. Whichever side then crosses the bounds margin is snapped back,
 * and the other side shifts with it.
 */
package app.blur.transform;

import android.graphics.Rect;

import cropper.Edge;

public final class ClampedBoundsTransform extends BoundsTransform {
    public final Edge edge;

    public ClampedBoundsTransform(Edge edge) {
        super(edge, null);
        this.edge = edge;
    }

    @Override
    public final void transform(Rect bounds, float xScroll, float yScroll, float scale, float invScale) {
        edge.adjustCoordinate(bounds, xScroll, yScroll, invScale, scale);
        final Edge left = Edge.LEFT, right = Edge.RIGHT;
        final float width = right.coordinate, height = (Edge.BOTTOM.coordinate - Edge.TOP.coordinate) * scale;
        // Half the gap between the scaled height and the current width: top 0, bottom 100, scale
        // 1.5, left 20 and right 120 give (150 - 100) / 2 = 25, so left becomes -5 and right 145.
        final float minBottom = (height - (width - left.coordinate)) / 2;
        left.coordinate -= minBottom;
        right.coordinate += minBottom;
        if (left.isOutsideMargin(bounds, invScale)) {
            if(!edge.exceedsBounds(left, bounds, scale)) {
                right.offset(-left.snapToRect(bounds));
                edge.adjustToRatio(scale);
            }
        }
        if (right.isOutsideMargin(bounds, invScale)) {
            if(!edge.exceedsBounds(right, bounds, scale)) {
                left.offset(-right.snapToRect(bounds));
                edge.adjustToRatio(scale);
            }
        }
    }
}
