package com.bumptech.glide;

import android.content.Context;

/** Holds a pair of values. */
public final class n_2 {
    public final Object a;
    public final Object b_3;

    public n_2(Object a, Object b, boolean unused) {
        this.a = a;
        this.b_3 = b;
    }

    /** Holds the context and the kind it is used for. */
    public n_2(Context context, int kind) {
        this.a = context;
        this.b_3 = kind;
    }
}
