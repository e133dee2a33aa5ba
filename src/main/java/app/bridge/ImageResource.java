/*
 * Wraps either a bitmap (type 0) or a file (type 1) as a held resource. Every accessor branches on
 * type: a bitmap reports its byte size from Utils and the Bitmap class, while a file reports a
 * size of 1 and its runtime class.
 */
package app.bridge;

import android.graphics.Bitmap;

import checks.ListUtils;
import resource.HeldResource;
import util.Utils;

import java.io.File;

public final class ImageResource implements HeldResource {
    public final int type;
    public final Object value;

    public ImageResource(Bitmap bitmap) {
        this.type = 0;
        this.value = bitmap;
    }

    public ImageResource(File file) {
        this.type = 1;
        ListUtils.requireNonNull(file, "Argument must not be null");
        this.value = file;
    }

    private final void ignoreRecycle() {
    }

    private final void ignoreRelease() {
    }

    @Override
    public final int getSize() {
        switch (type) {
            case 0:
                return Utils.getBitmapSize((Bitmap) value);
            default:
                // Non-bitmap values have no measured size, so each counts as one unit.
                return 1;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (type) {
            case 0:
                return Bitmap.class;
            default:
                return value.getClass();
        }
    }

    @Override
    public final Object get() {
        switch (type) {
            case 0:
                return value;
            default:
                return value;
        }
    }

    @Override
    public final void recycle() {
    }
}
