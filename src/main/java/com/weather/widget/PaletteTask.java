package com.weather.widget;

import androidx.palette.graphics.Palette;

import app.bridge.MultiTypeHolder;

/** On the UI thread: the loader's view (holder.holder) takes the dominant colour of palettes[index]. */
public class PaletteTask implements Runnable {
    public final MultiTypeHolder holder;
    public final Palette[] palettes;
    public final int index;

    public PaletteTask(MultiTypeHolder holder, Palette[] palettes, int index) {
        this.holder = holder;
        this.palettes = palettes;
        this.index = index;
    }

    @Override
    public void run() {
        Palette palette = palettes[index];
        if (palette != null) {
            ((PaletteLoader) holder.holder).view.setBackgroundColor(palette.getDominantColor(0));
        }
    }
}
