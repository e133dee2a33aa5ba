/*
 * Describes custom launcher widgets whose sizes, layout, label and images depend on variant.
 * Variant 1 is a walking-weather widget, and every other value, including the default 10, is a
 * parallax wallpaper widget. The static findNativeLibrary searches the installed APK and any split
 * APKs for a native library under lib/<abi>/, and closeQuietly closes a resource while ignoring
 * errors. The remaining interface callbacks do nothing or return fixed values.
 */
package app.handlers;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.ValuePair;
import com.welrovan.oreo.R;
import com.oreo.launcher.CustomAppWidget;
import com.oreo.launcher.LauncherApplication;

import f1.Logger;
import k.WidgetListener;
import p0.WidgetOption;
import p4.WidgetCallback;
import r.WidgetInfo;
import u.WidgetHolder;
import w.WidgetFactory;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ParallaxWidget implements CustomAppWidget, WidgetCallback, WidgetListener, WidgetOption, WidgetFactory {

    public static ParallaxWidget instance;

    public final int variant;

    /**
     * The no-argument constructor picks variant 10, which falls to the default branch of every
     * switch below.
     */
    public ParallaxWidget() {
        this(10);

        new Handler(Looper.myLooper());
    }

    public ParallaxWidget(int variant) {
        this.variant = variant;
    }

    /**
     * A null argument is ignored, and an IOException from close is dropped.
     */
    public static void closeQuietly(Closeable c) {

        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Returns a ValuePair holding the open ZipFile and the matching entry. The caller then owns
     * the ZipFile and must close it. Returns null when no APK has the entry.
     */
    public static ValuePair findNativeLibrary(Context context, String[] abis, String libraryName, Logger logger) {

        ApplicationInfo ai = context.getApplicationInfo();

        String[] apkPaths;

        // The base sourceDir goes first, so it is searched before the splits. For example, two
        // splits give a three-path array.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ai.splitSourceDirs != null && ai.splitSourceDirs.length != 0) {

            apkPaths = new String[ai.splitSourceDirs.length + 1];
            apkPaths[0] = ai.sourceDir;
            System.arraycopy(ai.splitSourceDirs, 0, apkPaths, 1, ai.splitSourceDirs.length);

        } else {

            apkPaths = new String[] {ai.sourceDir};
        }

        int apkIndex = 0;

        while (apkIndex < apkPaths.length) {

            String apkFile = apkPaths[apkIndex];

            ZipFile zipFile = null;

            int i = 0;

            // up to five tries to open the APK
            while (i++ < 5) {

                try {

                    zipFile = new ZipFile(new File(apkFile), ZipFile.OPEN_READ);

                    break;

                } catch (IOException e) {
                }
            }

            if (zipFile != null) {

                int i2 = 0;

                while (i2++ < 5) {

                    // ABIs are tried in the given order, so the first listed ABI that has the
                    // library wins.
                    for (int j = 0; j < abis.length; j++) {

                        // Example: the ABI arm64-v8a and library libfoo.so give
                        // lib/arm64-v8a/libfoo.so where the separator is a slash.
                        String entryName = "lib" + File.separatorChar + abis[j] + File.separatorChar + libraryName;

                        // getClass throws NullPointerException when logger is null, although the
                        // message itself goes through the static log method.
                        logger.getClass();
                        Logger.log("Looking for %s in APK %s...", new Object[] {entryName, apkFile});

                        ZipEntry entry = zipFile.getEntry(entryName);

                        if (entry != null) {
                            return new ValuePair(zipFile, entry, false);
                        }
                    }
                }
                // The file is closed only when nothing matched. On a match it stays open for the
                // caller.
                try {

                    zipFile.close();

                } catch (IOException e) {
                }
            }
            apkIndex++;
        }
        return null;
    }

    @Override
    public void apply(WidgetInfo info, WidgetHolder holder) {


    }

    @Override
    public void back(String fname) {
    }

    /**
     * Fixed values: no scaling, and a ratio of 0.5 from getRatio.
     */
    @Override
    public float getScale(Point point, RectF rectF) {
        return 1f;
    }

    @Override
    public File getCacheFile(WidgetInfo info) {
        return null;
    }

    @Override
    public float getRatio() {
        return 0.5f;
    }

    @Override
    public int getIcon() {
        switch (variant) {
            default:
                return R.drawable.weather_update_image;
            case 1: 
                return R.drawable.weather_update_image;
        }
    }

    @Override
    public String getLabel() {
        switch (variant) {
            default:
                return LauncherApplication.getContext().getResources().getString(R.string.wallpaper_parallax);
            case 1:
                return "Walking weather";
        } 
    }

    /**
     * Walking weather can shrink to a single cell, while the parallax widget needs at least 4 by
     * 2.
     */
    @Override
    public int getMinSpanX() {
        switch (variant) {
            default:
                return 4;
            case 1:
                return 1;
        } 
    }

    @Override
    public int getMinSpanY() {
        switch (variant) {
            default:
                return 2;  
            case 1:
                return 1;  
        } 
    }

    @Override
    public int getPreviewImage() {
        switch (variant) {
            default:
                return R.drawable.digital_clock_preview_icon;
            case 1:
                return R.drawable.parallax_beach_weather_preview;
        }
    }

    /**
     * Both variants return RESIZE_BOTH.
     */
    @Override
    public int getResizeMode() {
        switch (variant) {
            default:
                return AppWidgetProviderInfo.RESIZE_BOTH;
            case 1:
                return AppWidgetProviderInfo.RESIZE_BOTH;
        }
    }

    /**
     * The default size is 4 by 2 for parallax and 4 by 1 for walking weather.
     */
    @Override
    public int getSpanX() {
        switch (variant) {
            default:
                return 4;
            case 1:
                return 4;
        }
    }

    @Override
    public int getSpanY() {
        switch (variant) {
            default:
                return 2;
            case 1:
                return 1;
        }
    }

    /**
     * Each variant inflates its own layout resource.
     */
    @Override
    public int getWidgetLayout() {
        switch (variant) {
            default:
                return R.layout.app_custom_paralaxy_wallpaper_display_widget;
            case 1:
                return R.layout.app_custom_walking_weather_widget;
        }
    }

    @Override
    public void reset(Object state) {
    }
}
