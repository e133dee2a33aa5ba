package com.bumptech.glide;

import android.content.Context;

/** Holds a pair of values. */
public final class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second, boolean unused) {
        this.first = first;
        this.second = second;
    }

    /** Holds the context and the kind it is used for. */
    public ValuePair(Context context, int kind) {
        this.first = context;
        this.second = kind;
    }
}
