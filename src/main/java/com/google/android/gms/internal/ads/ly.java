/*
 * R8-merged view-binding holder, as the score result's first plan section (the analysis lock): its
 * root b and its button layout l.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import json.JsonReaderOptions;

public final class ly {
    public final View b;
    public final JsonReaderOptions l;

    public ly(View b, JsonReaderOptions l) {
        this.b = b;
        this.l = l;
    }
}
