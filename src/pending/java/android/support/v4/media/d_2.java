/*
 * A multipurpose holder whose meaning is set by the int tag a. Its eight untyped fields b through
 * i hold view references, styled drawables, dependency providers, background tasks or plan menu
 * state, depending on which constructor or factory created it. The static factories a and b bind a
 * layout's child views by ID and stop at the first one missing. The tag 3 instance built by h
 * starts two tasks into h and i, which g and i later read through another instance's field c. The
 * tag 17 instance keeps the selected PlanType in h and a text map in i, which d and e use
 * together.
 */
package android.support.v4.media;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.rewarded.e3_2;

import com.google.android.gms.internal.ads.bh1;
import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.dh1;
import com.google.android.gms.internal.ads.g00;
import com.google.android.gms.internal.ads.g9_2;
import com.google.android.gms.internal.ads.gh1;
import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.hb_2;
import com.google.android.gms.internal.ads.iu0;
import com.google.android.gms.internal.ads.ja;
import com.google.android.gms.internal.ads.lu0;
import com.google.android.gms.internal.ads.mc0;
import com.google.android.gms.internal.ads.mu0;
import com.google.android.gms.internal.ads.nu0;
import com.google.android.gms.internal.ads.ou0;
import com.google.android.gms.internal.ads.pn0;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.va0;
import com.google.android.gms.internal.ads.xa_2;
import com.google.android.gms.internal.ads.ys0;
import com.google.android.gms.internal.ads.za0;
import com.google.android.gms.internal.play_billing.f3_2;
import com.google.android.material.datepicker.k_2;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import jp.co.renbezo.karaokeplus.R;

import od.e_2;

import app.purchase.plan.PlanMenuItemViews;
import app.purchase.plan.PlanType;

import qi.j_2;

import app.push.h_2;
import app.push.p_2;

import androidx.viewbinding.ViewBindings;

public final class d_2 {

    /**
     * Variant tag set by every constructor and factory; readers assume the field layout of that
     * tag, so casting a field that belongs to another variant throws ClassCastException.
     */
    public int a;

    /**
     * What these slots hold depends entirely on a; for example, b is the root layout for the
     * binding variants but a Context for tags 3 and 17.
     */
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
    public Object h;
    public Object i;

    public d_2(int a) {
        this.a = a;
    }
    
     /**
      * Every branch returns b, so the tag has no effect here; call it only on instances whose b is
      * a ConstraintLayout, such as those made by a and b.
      */
     public final ConstraintLayout c() {
        switch (this.a) {
            case 9:
                return (ConstraintLayout) this.b;
            case 10:
                return (ConstraintLayout) this.b;
            case 11:
                return (ConstraintLayout) this.b;
            case 12:
                return (ConstraintLayout) this.b;
            case 13:
                return (ConstraintLayout) this.b;
            case 14:
                return (ConstraintLayout) this.b;
            default:
                return (ConstraintLayout) this.b;
        }
    }


    public static d_2 a(View rootView) {
        // i always holds the ID being looked up, so when a lookup returns null the exception names
        // exactly that first missing view. rootView must itself be a ConstraintLayout, and the
        // seven children fill c through i under tag 12.
        int i = R.id.free_plan_cover_bonus_time_notes;
        AppCompatTextView freeplancoverbonustimenotes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.free_plan_cover_bonus_time_notes);
        if (freeplancoverbonustimenotes != null) {
            i = R.id.free_plan_cover_label;
            AppCompatTextView freeplancoverlabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.free_plan_cover_label);
            if (freeplancoverlabel != null) {
                i = R.id.free_plan_cover_message;
                AppCompatTextView freeplancovermessage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.free_plan_cover_message);
                if (freeplancovermessage != null) {
                    i = R.id.free_plan_cover_monthly;
                    AppCompatTextView freeplancovermonthly = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.free_plan_cover_monthly);
                    if (freeplancovermonthly != null) {
                        i = R.id.free_plan_cover_transparent_bg;
                        ConstraintLayout freeplancovertransparentbackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.free_plan_cover_transparent_bg);
                        if (freeplancovertransparentbackground != null) {
                            i = R.id.free_plan_cover_trial;
                            AppCompatTextView freeplancovertrial = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.free_plan_cover_trial);
                            if (freeplancovertrial != null) {
                                i = R.id.free_plan_cover_trial_notes;
                                AppCompatTextView freeplancovertrialnotes = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.free_plan_cover_trial_notes);
                                if (freeplancovertrialnotes != null) {
                                    return new d_2((ConstraintLayout) rootView, freeplancoverbonustimenotes, freeplancoverlabel, freeplancovermessage, freeplancovermonthly, freeplancovertransparentbackground, freeplancovertrial, freeplancovertrialnotes, 12);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat((String)rootView.getResources().getResourceName(i)));
    }

    public static d_2 b(View rootView) {
        // Same pattern as a: i tracks the ID being looked up for the error message, and the result
        // has tag 16, with the GridLayout in i.
        int i = R.id.playlist_jacket_empty;
        AppCompatImageView playlistjacketempty = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.playlist_jacket_empty);
        if (playlistjacketempty != null) {
            i = R.id.playlist_jacket_image_1;
            AppCompatImageView playlistjacketimage1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.playlist_jacket_image_1);
            if (playlistjacketimage1 != null) {
                i = R.id.playlist_jacket_image_2;
                AppCompatImageView playlistjacketimage2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.playlist_jacket_image_2);
                if (playlistjacketimage2 != null) {
                    i = R.id.playlist_jacket_image_3;
                    AppCompatImageView playlistjacketimage3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.playlist_jacket_image_3);
                    if (playlistjacketimage3 != null) {
                        i = R.id.playlist_jacket_image_4;
                        AppCompatImageView playlistjacketimage4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.playlist_jacket_image_4);
                        if (playlistjacketimage4 != null) {
                            i = R.id.playlist_jacket_plus;
                            AppCompatImageView playlistjacketplus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.playlist_jacket_plus);
                            if (playlistjacketplus != null) {
                                i = R.id.playlist_jacket_view;
                                GridLayout playlistjacketview = (GridLayout) ViewBindings.findChildViewById(rootView, R.id.playlist_jacket_view);
                                if (playlistjacketview != null) {
                                    return new d_2((ConstraintLayout) rootView, playlistjacketempty, playlistjacketimage1, playlistjacketimage2, playlistjacketimage3, playlistjacketimage4, playlistjacketplus, playlistjacketview, 16);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat((String)rootView.getResources().getResourceName(i)));
    }

    public d_2(Context targetContext) {
        this.a = 4;
        // Resolves the calendar style theme attribute, then reads that style's attributes against
        // t9.a_2.p. Each getResourceId falls back to 0 when an index is unset, and that 0 is
        // passed to o0.d_2.a as is.
        TypedArray attributes = targetContext.obtainStyledAttributes(f3_2.L(targetContext, R.attr.materialCalendarStyle, k_2.class.getCanonicalName()).data, t9.a_2.p);
        int resourceId = attributes.getResourceId(4, 0);
        this.b = o0.d_2.a(targetContext, resourceId);
        this.h = o0.d_2.a(targetContext, attributes.getResourceId(2, 0));
        this.c = o0.d_2.a(targetContext, attributes.getResourceId(3, 0));
        this.d = o0.d_2.a(targetContext, attributes.getResourceId(5, 0));
        // This colour list is used only for the Paint's default colour below.
        ColorStateList colorStateList = f3_2.q(targetContext, attributes, 7);
        this.e = o0.d_2.a(targetContext, attributes.getResourceId(9, 0));
        this.f = o0.d_2.a(targetContext, attributes.getResourceId(8, 0));
        this.g = o0.d_2.a(targetContext, attributes.getResourceId(10, 0));
        Paint selectionPaint = new Paint();
        this.i = selectionPaint;
        selectionPaint.setColor(colorStateList.getDefaultColor());
        // recycle must come last, because the TypedArray can't be read after it.
        attributes.recycle();
    }

    /**
     * The four views are toggled together so that a plan item never shows a mixed enabled state.
     */
    public static void f(PlanMenuItemViews planMenuItemViews, boolean enabled) {
        planMenuItemViews.background.setEnabled(enabled);
        planMenuItemViews.title.setEnabled(enabled);
        planMenuItemViews.price.setEnabled(enabled);
        planMenuItemViews.priceType.setEnabled(enabled);
    }
    
      public d_2(cy component, Context context, String str, e3_2 options) {
        this.a = 2;
        this.b = component;
        // Context, options and str are each wrapped by dh1.a; the casts below show that c, d and e
        // are used as gh1 inputs.
        this.c = dh1.a(context);
        this.d = dh1.a(options);
        this.e = dh1.a(str);
        cy parent = (cy) this.b;
        gh1 firstProvider = bh1.b(new mc0(parent.y, 22, (Object) null));
        this.f = firstProvider;
        gh1 secondProvider = bh1.b(new pn0(parent.m0, 5));
        this.g = secondProvider;
        // Order matters: the combined provider takes the two providers built just before it, and i
        // takes all of them, so reordering would pass fields that are still null.
        gh1 combinedProvider = bh1.b(new g00((gh1) this.c, parent.d, parent.A, firstProvider, secondProvider, za0.u, 13));
        this.h = combinedProvider;
        this.i = bh1.b(new va0((gh1) this.c, (gh1) this.d, (gh1) this.e, combinedProvider, firstProvider, secondProvider, parent.k, parent.C, parent.y, 2));
    }

    public static d_2 h(Context context, ExecutorService executorService, gu0 callback, iu0 settings) {

        d_2 holder = new d_2(context, executorService, callback, settings, new mu0(), new nu0());

        p_2 firstTask;
        // When settings flag b is set, the first task runs lu0 variant 0 on the executor and
        // reports through a ja listener; otherwise it is built by ys0.e from firstSource's zza()
        // without the executor or a listener.
        if (((iu0) holder.e).b) {
            firstTask = ys0.c(new lu0(holder, 0), (Executor) holder.c);
            firstTask.b((Executor) holder.c, new ja(28, holder));
        } else {
            firstTask = ys0.e(((ou0) holder.f).zza());
        }
        holder.h = firstTask;

        // The second task always runs on the executor. g reads this holder's h and f as a pair,
        // and i reads i and g.
        p_2 secondTask = ys0.c(new lu0(holder, 1), (Executor) holder.c);
        secondTask.b((Executor) holder.c, new ja(28, holder));
        holder.i = secondTask;

        return holder;
    }

    /**
     * Only stores its inputs; fields h and i are set by the factory h, not here.
     */
    public d_2(Context context, ExecutorService executorService, gu0 callback, iu0 settings, mu0 firstSource, nu0 secondSource) {
        this.a = 3;
        this.b = context;
        this.c = executorService;
        this.d = callback;
        this.e = settings;
        this.f = firstSource;
        this.g = secondSource;
    }

    /**
     * Starts on STANDARD_MONTHLY with an empty text map, so e shows null text until the map is
     * filled.
     */
    public d_2(Context context, PlanMenuItemViews planMenuItemViews, PlanMenuItemViews planMenuItemViews2, PlanMenuItemViews planMenuItemViews3, AppCompatImageView appCompatImageView, AppCompatTextView appCompatTextView) {
         this.a = 17;

         this.b = context;
         this.c = planMenuItemViews;
         this.d = planMenuItemViews2;
         this.e = planMenuItemViews3;
         this.f = appCompatImageView;
         this.g = appCompatTextView;

         this.h = PlanType.STANDARD_MONTHLY;
         this.i = new LinkedHashMap<>();
     }

    // Generic holder used by the view binding factories
    public d_2(Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, int a) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    /**
     * Ordinals 0, 1 and 2 enable c, d or e respectively and disable the other two. Any other
     * ordinal changes no enabled state but still sets the icon and text. h is assigned first
     * because e reads it.
     */
    public final void d(PlanType planType) {
        j_2.x(planType, "menuItemType");
        this.h = planType;
        int iOrdinal = planType.ordinal();
        if (iOrdinal == 0) {
            f((PlanMenuItemViews) this.c, true);
            f((PlanMenuItemViews) this.d, false);
            f((PlanMenuItemViews) this.e, false);
        } else if (iOrdinal == 1) {
            f((PlanMenuItemViews) this.d, true);
            f((PlanMenuItemViews) this.c, false);
            f((PlanMenuItemViews) this.e, false);
        } else if (iOrdinal == 2) {
            f((PlanMenuItemViews) this.e, true);
            f((PlanMenuItemViews) this.c, false);
            f((PlanMenuItemViews) this.d, false);
        }
        ((ImageView) this.f).setImageResource(planType.iconResId);
        e();
    }

    /**
     * Looks up the text for the current plan in map i; a missing key yields null text.
     */
    public final void e() {
        ((TextView) this.g).setText((CharSequence) ((Map) this.i).get((PlanType) this.h));
    }

    /**
     * Builds on the map from i(), then adds values from the tag 3 holder in c. The task in its h
     * supplies info when resultTask.i() is true; otherwise firstSource f's zza() is used.
     */
    public final HashMap g() {
        HashMap baseParams = i();
        d_2 sources = (d_2) this.c;
        h_2 resultTask = (h_2) sources.h;
        g9_2 info = ((ou0) sources.f).zza();
        if (resultTask.i()) {
            info = (g9_2) resultTask.g();
        }
        baseParams.put("gai", ((iu0) this.b).b);
        baseParams.put("did", info.w0());
        // Stored one below l0(), e.g. 3 becomes 2.
        baseParams.put("dst", info.l0() - 1);
        baseParams.put("doo", info.i0());
        ja listener = (ja) this.f;
        if (listener != null) {
            baseParams.put("nt", listener.zza_2());
        }
        if (((hb_2) this.g) != null) {
            hb_2 sessionState = (hb_2) this.g;
            // vs is b minus a when flag d is set, e.g. a=100 and b=250 give 150; otherwise it is
            // -1.
            baseParams.put("vs", sessionState.d ? sessionState.b - sessionState.a : -1L);
            hb_2 sessionState2 = (hb_2) this.g;
            // vf is reported and then reset to -1, so the next call sends -1 unless c is set again
            // in between.
            baseParams.put("vf", sessionState2.c);
            ((hb_2) this.g).c = -1L;
        }
        return baseParams;
    }

    /**
     * Returns a fresh map on each call, filled from settings b and the tag 3 holder's i task.
     * secondSource g's zza() is the fallback when task.i() is false.
     */
    public final HashMap i() {
        HashMap hashMap = new HashMap();
        d_2 sources = (d_2) this.c;
        h_2 task = (h_2) sources.i;
        ou0 source = (ou0) sources.g;
        g9_2 fallback = source.zza();
        g9_2 info = task.i() ? (g9_2) task.g() : fallback;
        hashMap.put("v", ((iu0) this.b).a);
        hashMap.put("gms", ((iu0) this.b).c);
        hashMap.put("int", info.x0());
        hashMap.put("up", ((xa_2) this.e).a);
        // A new Throwable records the stack of this call.
        hashMap.put("t", new Throwable());
        u_2 stats = (u_2) this.h;
        // The eight counters from h are added only when h is set; otherwise those keys are absent
        // from the map.
        if (stats != null) {
            hashMap.put("tcq", stats.b);
            hashMap.put("tpq", ((u_2) this.h).c);
            hashMap.put("tcv", ((u_2) this.h).d);
            hashMap.put("tpv", ((u_2) this.h).e);
            hashMap.put("tchv", ((u_2) this.h).f);
            hashMap.put("tphv", ((u_2) this.h).g);
            hashMap.put("tcc", ((u_2) this.h).h);
            hashMap.put("tpc", ((u_2) this.h).i);
        }
        return hashMap;
    }

    public d_2(e_2 component) {
        this.a = 6;
        // b points to this instance itself.
        this.b = this;
        cg.a_2 provider0 = kd.a_2.a(new od.f_2(component, 0));
        this.c = provider0;
        cg.a_2 provider2 = kd.a_2.a(new od.f_2(component, 2));
        this.d = provider2;
        // Providers 0 and 2 go through kd.a_2.a, while factory 1 is stored unwrapped. All four
        // md.b_2 entries below share these three inputs and differ only in their last int.
        od.f_2 factory1 = new od.f_2(component, 1);
        this.e = factory1;
        this.f = kd.a_2.a(new md.b_2(provider0, provider2, factory1, 2));
        this.g = kd.a_2.a(new md.b_2((cg.a_2) this.c, (cg.a_2) this.d, (cg.a_2) this.e, 3));
        this.h = kd.a_2.a(new md.b_2((cg.a_2) this.c, (cg.a_2) this.d, (cg.a_2) this.e, 0));
        this.i = kd.a_2.a(new md.b_2((cg.a_2) this.c, (cg.a_2) this.d, (cg.a_2) this.e, 1));
    }

    public d_2(e_2 component, int variant) {
        // variant is ignored, so the result is the same as from the one-argument constructor.
        this(component);
    }
}
