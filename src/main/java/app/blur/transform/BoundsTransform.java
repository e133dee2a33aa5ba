/*
 * Base for transforms that move crop edges within a bounds rectangle during a scroll. Each
 * instance holds up to two edges from one of two edge families. Subclasses supply the full
 * transform, while applyTo moves just the held edges, with the last adjustCoordinate argument
 * fixed at 1.0.
 */
package app.blur.transform;

import android.graphics.Rect;

import app.bridge.MultiTypeHolder;

import com.bumptech.glide.ValuePair;

/**
 * kind records which constructor ran. 0 means cropper edges held in a MultiTypeHolder, 1 means
 * cropwindow edges held in a ValuePair. applyTo casts holder by kind, so the two must stay paired.
 */
public abstract class BoundsTransform {
    public final int kind;
    public final Enum first;
    public final Enum second;
    public final Object holder;

    public BoundsTransform(cropwindow.Edge first, cropwindow.Edge second) {
        kind = 1;
        this.first = first;
        this.second = second;
        holder = new ValuePair(first, second, false);
    }

    public BoundsTransform(cropper.Edge first, cropper.Edge second) {
        kind = 0;
        this.first = first;
        this.second = second;
        holder = new MultiTypeHolder(7, first, second);
    }

    /**
     * Implementations receive both scale and invScale; ClampedBoundsTransform passes scale as the
     * last adjustCoordinate argument and to adjustToRatio.
     */
    public abstract void transform(Rect rect, float xScroll, float yScroll, float scale, float invScale);

    /**
     * Moves the first edge and then the second, skipping either when it is null; a single-edge
     * subclass such as ClampedBoundsTransform passes null as the second.
     */
    public void applyTo(float xScroll, float yScroll, Rect bounds, float invScale) {
        switch (kind) {
            case 0: {
                MultiTypeHolder pair = (MultiTypeHolder) holder;
                cropper.Edge firstEdge = (cropper.Edge) pair.value;
                cropper.Edge secondEdge = (cropper.Edge) pair.holder;
                if (firstEdge != null) {
                    firstEdge.adjustCoordinate(bounds, xScroll, yScroll, invScale, 1.0F);
                }
                if (secondEdge != null) {
                    secondEdge.adjustCoordinate(bounds, xScroll, yScroll, invScale, 1.0F);
                }
                return;
            }
            // Every kind other than 0 takes this branch, so holder must be a ValuePair here.
            default: {
                ValuePair pair = (ValuePair) holder;
                cropwindow.Edge firstEdge = (cropwindow.Edge) pair.first;
                cropwindow.Edge secondEdge = (cropwindow.Edge) pair.second;
                if (firstEdge != null) {
                    firstEdge.adjustCoordinate(bounds, xScroll, yScroll, invScale, 1.0F);
                }
                if (secondEdge != null) {
                    secondEdge.adjustCoordinate(bounds, xScroll, yScroll, invScale, 1.0F);
                }
                return;
            }
        }
    }

}
