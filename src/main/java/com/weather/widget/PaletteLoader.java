package com.weather.widget;

import android.view.View;

import util.TaskRunner;

/** Colours a view after the palette of a clock, worked out off the UI thread. */
public class PaletteLoader {
    public final View view;

    public PaletteLoader(View view) {
        this.view = view;
    }

    public void load(LiuDigtalClock clock) {
        TaskRunner.execute(new ClockPaletteTask(clock, this), null);
    }
}
