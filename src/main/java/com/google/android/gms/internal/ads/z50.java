/*
 * R8-merged view-binding holder: the root view in b, the child views of a screen or row in c to q
 * in the order they are passed, and the kind of binding it was made for in a. a(View) binds the
 * scoring ranking row (view_ranking_scoring_list_item), whose slots RankingScoringHelper reads;
 * the nickname register dialog and the score result's medal layout (k, l) fill it by the constructor.
 */
package com.google.android.gms.internal.ads;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import jp.co.renbezo.karaokeplus.R;

public final class z50 {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final Object q;

    public z50(Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, Object j,
               Object k, Object l, Object m, Object n, Object o, Object p, Object q, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }

    /** The ranking row: frames of places 1 to 3 and of a plain rank, names, rank texts, score. */
    public static z50 a(View root) {
        return new z50(root, null,
                find(root, R.id.ranking_scoring_list_item_first),
                find(root, R.id.ranking_scoring_list_item_value_frame),
                find(root, R.id.ranking_scoring_list_item_second),
                find(root, R.id.ranking_scoring_list_item_third),
                find(root, R.id.ranking_scoring_list_item_value_frame_mine),
                null,
                find(root, R.id.ranking_scoring_list_item_name),
                find(root, R.id.ranking_scoring_list_item_name_mine),
                null,
                find(root, R.id.ranking_scoring_list_item_rank_icon),
                find(root, R.id.ranking_scoring_list_item_you),
                find(root, R.id.ranking_scoring_list_item_value),
                find(root, R.id.ranking_scoring_list_item_value_mine),
                find(root, R.id.ranking_scoring_list_item_score),
                3);
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
