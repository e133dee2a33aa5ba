package j3;

import java.io.Serializable;

/** A theme of the store: its package and whether it must be downloaded before it can be applied. */
public final class ThemeInfo implements Serializable {

	public final String packageName;
	public final boolean needsDownload;

	public ThemeInfo(String packageName, boolean needsDownload) {
		this.packageName = packageName;
		this.needsDownload = needsDownload;
	}
}
