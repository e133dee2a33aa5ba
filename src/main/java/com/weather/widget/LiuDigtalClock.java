package com.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Digital clock: shows the time as HH:mm. */
public class LiuDigtalClock extends TextView {
    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(new SimpleDateFormat("HH:mm").format(new Date()));
    }

    /** The clock drawn into a bitmap; a clock not laid out yet is laid out at its wanted size. */
    public static Bitmap getBitmap(LiuDigtalClock clock) {
        if (clock.getWidth() == 0 || clock.getHeight() == 0) {
            clock.measure(0, 0);
            clock.layout(0, 0, clock.getMeasuredWidth(), clock.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, clock.getWidth()), Math.max(1, clock.getHeight()), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bitmap));
        return bitmap;
    }
}
