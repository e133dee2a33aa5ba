/*
 * Runs two steps in order over one shared slot: the first is given this task and the slot, the
 * second the slot and the palette loader.
 */
package com.weather.widget;

import androidx.palette.graphics.Palette;
import androidx.window.area.DeferredCall;

import app.bridge.MultiTypeHolder;

/** Works out the clock's palette, then posts it to the loader's view. */
public class ClockPaletteTask implements Runnable {
    public final LiuDigtalClock clock;
    public final PaletteLoader loader;

    public ClockPaletteTask(LiuDigtalClock clock, PaletteLoader loader) {
        this.clock = clock;
        this.loader = loader;
    }

    @Override
    public void run() {
        // The same one-element array goes to both calls, so a palette the first stores is what the
        // second reads.
        Palette[] palettes = new Palette[1];
        new DeferredCall(8, this, palettes).run();
        new MultiTypeHolder(3, palettes, loader).back(null);
    }
}
