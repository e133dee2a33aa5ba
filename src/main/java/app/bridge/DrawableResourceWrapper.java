/*
 * Adapts a bitmap LoadedResource so that callers get a BitmapDrawable. Each get() wraps the inner
 * bitmap in a new drawable, while the size and recycle calls pass straight to the inner resource.
 */
package app.bridge;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import u.LoadedResource;

/** Shows a bitmap resource as a BitmapDrawable; size and recycling stay with the bitmap. */
public final class DrawableResourceWrapper implements LoadedResource {
	public final Resources resources;
	public final LoadedResource bitmapResource;

	public DrawableResourceWrapper(Resources resources, LoadedResource bitmapResource) {
		this.resources = resources;
		this.bitmapResource = bitmapResource;
	}

	@Override
	public int getSize() {
		return bitmapResource.getSize();
	}

	@Override
	public Class getResourceClass() {
		return BitmapDrawable.class;
	}

	@Override
	public Object get() {
		// The cast requires that the wrapped resource hold a Bitmap. Each call makes a new
		// drawable over the same bitmap.
		return new BitmapDrawable(resources, (Bitmap) bitmapResource.get());
	}

	@Override
	public void recycle() {
		bitmapResource.recycle();
	}
}
