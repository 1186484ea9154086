/*
 * Holds five untyped slots whose meaning depends on kind, so one class serves several unrelated
 * roles. It binds the views of several ConstraintLayout screens and hands back the root. It
 * buffers external type ids and their values while an object is read, then resolves each typed
 * property once both halves are known. It builds value objects from its slots, sends a parcelled
 * call to a bound service under a lock, and handles the failure and success callbacks of a
 * signal-generation request. Each method casts the slots to the types its own constructor stored,
 * so it is valid only on instances of the matching kind.
 */
package app.ads;

import a5.v_2;

import app.webclient.l_2;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.rewarded.q_2;

import com.google.android.gms.internal.ads.ds0;
import com.google.android.gms.internal.ads.dt;
import com.google.android.gms.internal.ads.hs0;
import com.google.android.gms.internal.ads.lg_2;
import com.google.android.gms.internal.ads.nh_2;
import com.google.android.gms.internal.ads.qg_2;
import com.google.android.gms.internal.ads.ws;
import com.google.android.gms.internal.ads.y11;

import e8.s0_2;

import gl.u_2;

import h2.a1_2;

import j5.o_2;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.renbezo.karaokeplus.R;

import o4.j_2;
import o4.m_2;

import org.json.JSONException;
import org.json.JSONObject;

import q5.a0_2;
import q5.y_2;

import qc.e2_2;
import qc.f2_2;
import qc.u0_2;
import qc.w1_2;

import s8.p_2;

import androidx.viewbinding.ViewBindings;

import x4.h_2;
import x4.i_2;
import x4.k_2;

import xe.f0_2;
import xe.g0_2;
import xe.k0_2;

import y4.n_2;

public final class AdLimitDialogBinding implements y11 {
    // Selects which of the roles below this instance plays.
    public int kind;
    /**
     * For view bindings, owner is the root layout and the rest are child views. For type-id
     * buffering (kind 1), details is the property array, extras maps names to indices, and slots
     * and values are parallel per-index arrays. For kind 4, they hold the request context,
     * details, callback, event and generator. For kind 0, owner is the lock object.
     */
    public Object owner;
    public Object details;
    public Object extras;
    public Object slots;
    public Object values;

    public AdLimitDialogBinding() {
        this(8, 0);
    }

    /**
     * Each lookup below is checked for null in order, and id is updated before each one. As a
     * result the exception names the first required child that is missing, and a later child's
     * absence is never reported while an earlier one is missing.
     */
    public static AdLimitDialogBinding bindKeyTempo(View view) {
        int id = R.id.karaoke_key_tempo_label;
        AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.karaoke_key_tempo_label);
        if (label != null) {
            id = R.id.karaoke_key_tempo_minus;
            AppCompatImageView minus = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.karaoke_key_tempo_minus);
            if (minus != null) {
                id = R.id.karaoke_key_tempo_plus;
                AppCompatImageView plus = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.karaoke_key_tempo_plus);
                if (plus != null) {
                    id = R.id.karaoke_key_tempo_text;
                    AppCompatTextView text = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.karaoke_key_tempo_text);
                    if (text != null) {
                        // Kind 12 marks this as the key/tempo binding, and the root view itself
                        // must be a ConstraintLayout or the cast fails.
                        return new AdLimitDialogBinding((ConstraintLayout) view, label, minus, plus, text, 12);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Kind 14 binding for the free-plan cover: card, both message rows and the plan check button
     * are all required. A missing one throws with its resource name.
     */
    public static AdLimitDialogBinding bindFreePlanCover(View view) {
        int id = R.id.free_plan_cover_card;
        CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.free_plan_cover_card);
        if (card != null) {
            id = R.id.free_plan_cover_message_1;
            LinearLayout firstMessage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.free_plan_cover_message_1);
            if (firstMessage != null) {
                id = R.id.free_plan_cover_message_2;
                LinearLayout secondMessage = (LinearLayout) ViewBindings.findChildViewById(view, R.id.free_plan_cover_message_2);
                if (secondMessage != null) {
                    id = R.id.plan_check_button;
                    Button planCheckButton = (Button) ViewBindings.findChildViewById(view, R.id.plan_check_button);
                    if (planCheckButton != null) {
                        return new AdLimitDialogBinding((ConstraintLayout) view, card, firstMessage, secondMessage, planCheckButton, 14);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Kind 17 binding for the title header: back icon, button text, subtitle and title are
     * required in that order.
     */
    public static AdLimitDialogBinding bindTitleHeader(View view) {
        int id = R.id.title_header_back;
        AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.title_header_back);
        if (back != null) {
            id = R.id.title_header_button;
            AppCompatTextView button = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_header_button);
            if (button != null) {
                id = R.id.title_header_sub_title;
                AppCompatTextView subTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_header_sub_title);
                if (subTitle != null) {
                    id = R.id.title_header_title;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.title_header_title);
                    if (title != null) {
                        return new AdLimitDialogBinding((ConstraintLayout) view, back, button, subTitle, title, 17);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The limit-over dialog's binding (kind 11), whose lookups are AdLimitOverDialogBinding's. */
    public static AdLimitDialogBinding inflateAdLimitOverDialog(LayoutInflater inflater, ViewGroup group) {
        AdLimitOverDialogBinding dialog = AdLimitOverDialogBinding.inflate(inflater, group);
        return new AdLimitDialogBinding(dialog.root, dialog.details, dialog.extras, dialog.slots, dialog.values, 11);
    }

    /**
     * The name maps through extras either to one index (Integer) or to several (List). A false
     * result means the name concerns none of the buffered properties. When the name equals the
     * type-property name at an index, the token is kept as a type id in slots. Otherwise the value
     * is captured into an a0_2 buffer in values.
     */
    public final boolean bufferProperty(j_2 parser, x4.g_2 context, Object bean, String propertyName) {
        Object mapped = ((Map) extras).get(propertyName);
        if (mapped == null) {
            return false;
        }
        // For a name shared by several indices, the first index decides whether it is the type id
        // or the value. The same string or buffer is then stored at every listed index. This
        // branch never resolves the property immediately, even when the other half is already
        // known.
        if (mapped instanceof List) {
            Iterator iterator = ((List) mapped).iterator();
            Integer first = (Integer) iterator.next();
            if (propertyName.equals(((b5.g_2[]) details)[first.intValue()].c)) {
                String typeId = parser.e0();
                parser.F0();
                ((String[]) slots)[first.intValue()] = typeId;
                while (iterator.hasNext()) {
                    ((String[]) slots)[((Integer) iterator.next()).intValue()] = typeId;
                }
            } else {
                a0_2 tokens = context.k(parser);
                tokens.G0(parser);
                ((a0_2[]) values)[first.intValue()] = tokens;
                while (iterator.hasNext()) {
                    ((a0_2[]) values)[((Integer) iterator.next()).intValue()] = tokens;
                }
            }
            return true;
        }
        // Single-index case: after storing one half, the property is set at once only if a bean
        // exists and the other half (value buffer or type id) is already present. Otherwise it
        // returns true and waits.
        int index = (Integer) mapped;
        if (propertyName.equals(((b5.g_2[]) details)[index].c)) {
            ((String[]) slots)[index] = parser.m0();
            parser.F0();
            if (bean == null || ((a0_2[]) values)[index] == null) {
                return true;
            }
        } else {
            a0_2 tokens = context.k(parser);
            tokens.G0(parser);
            ((a0_2[]) values)[index] = tokens;
            if (bean == null || ((String[]) slots)[index] == null) {
                return true;
            }
        }
        // Both the type id and the value are known now, so the property can be set right away.
        String[] typeIds = (String[]) slots;
        String typeId = typeIds[index];
        typeIds[index] = null;
        setTypedProperty(parser, context, bean, index, typeId);
        ((a0_2[]) values)[index] = null;
        return true;
    }

    /**
     * Precondition: values[index] holds a buffer. A null typeId is reported through context.T and
     * then ends in a NullPointerException.
     */
    public final void setTypedProperty(j_2 parser, x4.g_2 context, Object bean, int index, String typeId) {
        if (typeId == null) {
            context.T("Internal error in external Type Id handling: `null` type id passed");
            throw new NullPointerException();
        }
        y_2 bufferedParser = ((a0_2[]) values)[index].E0(parser);
        // If the first buffered token is VALUE_NULL, the property is set to null directly and no
        // type id is needed.
        if (bufferedParser.x0() == m_2.VALUE_NULL) {
            ((b5.g_2[]) details)[index].a.z(bean, null);
            return;
        }
        // Writes the type id and then the buffered tokens into a fresh buffer between l0 and R. It
        // advances the reader once so it starts at the first token, and hands it to the property's
        // i call along with the bean.
        a0_2 merged = context.k(parser);
        merged.l0();
        merged.r0(typeId);
        merged.G0(bufferedParser);
        merged.R();
        y_2 mergedParser = merged.E0(parser);
        mergedParser.x0();
        ((b5.g_2[]) details)[index].a.i(mergedParser, context, bean);
    }

    /**
     * Returns false when the name is not the type-property name for this index, which leaves both
     * arrays untouched. With a bean and a buffered value, the property is set now and the buffer
     * cleared. Otherwise the type id waits in slots.
     */
    public final boolean tryBindExternalProperty(j_2 parser, x4.g_2 context, String propertyName, Object bean, String typeId, int index) {
        if (!propertyName.equals(((b5.g_2[]) details)[index].c))
            return false;
        if (bean != null && ((a0_2[]) values)[index] != null) {
            setTypedProperty(parser, context, bean, index, typeId);
            ((a0_2[]) values)[index] = null;
        } else {
            ((String[]) slots)[index] = typeId;
        }
        return true;
    }

    /**
     * Requires slots and values. The message collects " signal" and/or " binaries" for whichever
     * is null, so with both null it lists both. owner, details and extras may be null.
     */
    public final u0_2 buildSignal() {
        if ((f2_2) slots == null || (List) values == null)
        {
            StringBuilder stringbuilder = new StringBuilder();
            if ((f2_2) slots == null) {
                stringbuilder.append(" signal");
            }
            if ((List) values == null) {
                stringbuilder.append(" binaries");
            }
            throw new IllegalStateException(im.a_2.m("Missing required properties:", stringbuilder));
        } else {
            return new u0_2((List) owner, (e2_2) details, (w1_2) extras, (f2_2) slots, (List) values);
        }
    }

    /**
     * Casts each slot in order to the argument types of w8.f_2 and passes them through. values may
     * still hold the p9.a_2.b default set by the kind 5 constructor.
     */
    public final w8.f_2 buildAccountInfo()
    {
        Account account = (Account) owner;
        r.g_2 scopes = (r.g_2) details;
        String packageName = (String) extras;
        String className = (String) slots;
        return new w8.f_2(account, scopes, packageName, className, (p9.a_2) values);
    }

    public final g0_2 buildEvent()
    {
       // Each named field is passed with its name to n_2.j. The check that follows requires that
       // channelRef and subchannelRef are not both set.
       n_2.j((String) owner, "description");
       n_2.j((f0_2) details, "severity");
       n_2.j((Long) extras, "timestampNanos");
       n_2.m("at least one of channelRef and subchannelRef must be null", slots == null || values == null);
       String description = (String) owner;
       f0_2 severity = (f0_2) details;
       Long timestampNanos = (Long) extras;
       k0_2 channelRef = (k0_2) slots;
       k0_2 subchannelRef = (k0_2) values;
       return new g0_2(description, severity, timestampNanos, channelRef, subchannelRef);
    }

    /**
     * Used when the bean comes from a creator. Values are gathered first; those with a creator
     * index (n() >= 0) go into buffer. Only after creator.d builds the bean are the remaining
     * values set on it. propertyValues keeps each decoded value between the two passes.
     */
    public final Object deserializeWithExternalIds(j_2 parser, x4.g_2 context, a1_2 buffer, p_2 creator)
    {
        int length = ((b5.g_2[]) details).length;
        Object[] propertyValues = new Object[length];
        for (int index = 0; index < length; index++) {
            String typeId = ((String[]) slots)[index];
            Object typeValue = typeId;
            b5.g_2 property = ((b5.g_2[]) details)[index];
            // No type id: an absent buffer or a buffered VALUE_NULL skips the index, so its
            // creator slot stays unset. Otherwise a default type from the resolver's d is
            // required, and its absence is reported as a missing external type id property.
            if (typeValue == null) {
                a0_2 tokens = ((a0_2[]) values)[index];
                if (tokens == null || tokens.j.c(0) == m_2.VALUE_NULL) {
                    continue;
                }
                i5.f_2 resolver = property.b;
                if (((o_2) resolver).d == null) {
                    i_2 beanType = (i_2) owner;
                    String propertyName = property.a.c.a;
                    Object[] arguments = {property.c};
                    context.U(beanType.a, propertyName, "Missing external type id property '%s'", arguments);
                    throw new NullPointerException();
                }
                // Fall back to the type id of the default implementation.
                o_2 typeResolver = (o_2) resolver;
                Annotation[] annotations = q5.g_2.a;
                i_2 defaultType = typeResolver.d;
                Class defaultClass;
                if (defaultType == null) {
                    defaultClass = null;
                } else {
                    defaultClass = defaultType.a;
                }
                // A resolver whose d has no class yields a null type id here.
                // deserializeTypedProperty then wraps that null id with the buffered value.
                if (defaultClass == null) {
                    typeId = null;
                    typeValue = null;
                } else {
                    typeId = typeResolver.a.c(defaultClass, null);
                    typeValue = typeId;
                }
            } else if (((a0_2[]) values)[index] == null) {
                v_2 settableProperty = property.a;
                if (settableProperty.e() || context.K(h_2.FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY)) {
                    i_2 beanType = (i_2) owner;
                    Object[] arguments = new Object[2];
                    String propertyName = settableProperty.c.a;
                    arguments[0] = propertyName;
                    arguments[1] = ((b5.g_2[]) details)[index].c;
                    context.U(beanType.a, propertyName, "Missing property '%s' for external type id '%s'", arguments);
                    throw new NullPointerException();
                }
            }
            if (((a0_2[]) values)[index] != null) {
                propertyValues[index] = deserializeTypedProperty(parser, context, index, typeId);
            }
            v_2 settableProperty = property.a;
            // When the type property itself also has a creator index, its value is fed to the
            // creator too. If its declared type is not String, the id string is re-read through
            // that property's deserializer from a one-token buffer first.
            if (settableProperty.n() >= 0) {
                buffer.c(settableProperty, propertyValues[index]);
                v_2 typeProperty = property.d;
                if (typeProperty != null && typeProperty.n() >= 0) {
                    if (!typeProperty.d.r(String.class)) {
                        a0_2 idTokens = context.k(parser);
                        idTokens.r0(typeId);
                        k_2 deserializer = typeProperty.r();
                        y_2 idParser = idTokens.F0(idTokens.b);
                        idParser.x0();
                        typeValue = deserializer.e(idParser, context);
                    }
                    buffer.c(typeProperty, typeValue);
                }
            }
        }
        Object bean = creator.d(context, buffer);
        // Second pass: properties without a creator index are set on the finished bean in array
        // order. Indices that were skipped above receive null here.
        for (int index = 0; index < length; index++) {
            v_2 settableProperty = ((b5.g_2[]) details)[index].a;
            if (settableProperty.n() < 0)
                settableProperty.z(bean, propertyValues[index]);
        }
        return bean;
    }

    /**
     * Used when the bean already exists. Each index resolves its type id from slots or from the
     * resolver's default, then calls setTypedProperty. Entries with no type id and no buffered
     * value are skipped.
     */
    public final void deserializeExternalIdsInto(j_2 parser, x4.g_2 context, Object bean)
    {
        int length = ((b5.g_2[]) details).length;
        for (int index = 0; index < length; index++) {
            String typeId = ((String[]) slots)[index];
            b5.g_2 property = ((b5.g_2[]) details)[index];
            if (typeId == null)
            {
                a0_2 tokens = ((a0_2[]) values)[index];
                if (tokens == null) {
                    continue;
                }
                // When the first buffered token's h flag is set, i5.f_2.a is tried with the
                // property's type. A non-null result is set directly and no type id is looked up.
                if (tokens.j.c(0).h) {
                    y_2 tokenParser = tokens.E0(parser);
                    tokenParser.x0();
                    v_2 settableProperty = property.a;
                    Object scalarValue = i5.f_2.a(tokenParser, settableProperty.d);
                    if (scalarValue != null) {
                        settableProperty.z(bean, scalarValue);
                        continue;
                    }
                }
                // Without a type id, a default from the resolver's d is mandatory. A missing d, or
                // a resolver returning null for its class, is reported through context.U and ends
                // in a NullPointerException.
                i5.f_2 resolver = property.b;
                boolean hasDefaultImpl = ((o_2) resolver).d != null;
                String typePropertyName = property.c;
                v_2 settableProperty = property.a;
                if (!hasDefaultImpl) {
                    i_2 beanType = (i_2) owner;
                    String propertyName = settableProperty.c.a;
                    Object[] arguments = {typePropertyName};
                    context.U(beanType.a, propertyName, "Missing external type id property '%s' (and no 'defaultImpl' specified)", arguments);
                    throw new NullPointerException();
                }
                // Fall back to the type id of the default implementation.
                o_2 typeResolver = (o_2) resolver;
                Annotation[] annotations = q5.g_2.a;
                i_2 defaultType = typeResolver.d;
                Class defaultClass;
                if (defaultType == null) {
                    defaultClass = null;
                } else
                {
                    defaultClass = defaultType.a;
                }
                if (defaultClass == null) {
                    typeId = null;
                } else
                {
                    typeId = typeResolver.a.c(defaultClass, null);
                }
                if (typeId == null) {
                    i_2 beanType = (i_2) owner;
                    String propertyName = settableProperty.c.a;
                    Object[] arguments = {typePropertyName};
                    context.U(beanType.a, propertyName, "Invalid default type id for property '%s': `null` returned by TypeIdResolver", arguments);
                    throw new NullPointerException();
                }
            } else
            if (((a0_2[]) values)[index] == null) {
                v_2 settableProperty = property.a;
                if (!settableProperty.e() && !context.K(h_2.FAIL_ON_MISSING_EXTERNAL_TYPE_ID_PROPERTY))
                    return;
                Class beanClass = bean.getClass();
                Object[] arguments = new Object[2];
                String propertyName = settableProperty.c.a;
                arguments[0] = propertyName;
                arguments[1] = property.c;
                context.U(beanClass, propertyName, "Missing property '%s' for external type id '%s'", arguments);
                throw new NullPointerException();
            }
            setTypedProperty(parser, context, bean, index, typeId);
        }

    }

    /**
     * Same wrapping as setTypedProperty, but the decoded value is returned instead of set. The
     * creator path uses it before the bean exists. A leading VALUE_NULL returns null.
     */
    public final Object deserializeTypedProperty(j_2 parser, x4.g_2 context, int index, String typeId)
        {
            a0_2 tokens = ((a0_2[]) values)[index];
            y_2 bufferedParser = tokens.E0(parser);
            if (bufferedParser.x0() == m_2.VALUE_NULL)
                return null;
            a0_2 merged = context.k(parser);
            merged.l0();
            merged.r0(typeId);
            merged.G0(bufferedParser);
            merged.R();
            y_2 mergedParser = merged.E0(parser);
            mergedParser.x0();
            return ((b5.g_2[]) details)[index].a.h(mergedParser, context);
        }

    /**
     * The token text is read once through e0 and offered to every mapped index. Indices whose
     * type-property name differs are ignored by tryBindExternalProperty, whose results are
     * discarded. Unmapped names do nothing.
     */
    public final void bufferStringProperty(j_2 parser, x4.g_2 context, Object bean, String propertyName)
    {
        Object mapped = ((Map) extras).get(propertyName);
        if (mapped == null)
            return;
        String typeId = parser.e0();
        if (mapped instanceof List) {
            for (Iterator iterator = ((List) mapped).iterator(); iterator.hasNext(); tryBindExternalProperty(parser, context, propertyName, bean, typeId, ((Integer) iterator.next()).intValue()));
        } else
        {
            tryBindExternalProperty(parser, context, propertyName, bean, typeId, ((Integer) mapped).intValue());
        }
    }

	public final void postToService(String message)
	{
	    // The session PendingIntent in values is optional; without it the bundle is sent empty.
	    Bundle bundle = new Bundle();
	    PendingIntent sessionId = (PendingIntent) values;
	    if (sessionId != null)
	        bundle.putParcelable("android.support.customtabs.extra.SESSION_ID", sessionId);
	    // owner is the private Object created by the kind 0 constructor, so concurrent posts
	    // through one instance are serialized.
	    synchronized (owner)
	    {
	        try
	        {
	            a.e_2 service = (a.e_2) details;
	            IInterface callback = (a.b_2) extras;
	            a.c_2 proxy = (a.c_2) service;
	            Parcel data = Parcel.obtain();
	            Parcel reply = Parcel.obtain();
	            try {
	                // The write order must match what the receiving side reads: interface token,
	                // callback binder (or null), message, then the int 1 followed by the bundle
	                // itself.
	                data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
	                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
	                data.writeString(message);
	                data.writeInt(1);
	                bundle.writeToParcel(data, 0);
	                if (!proxy.a.transact(8, data, reply, 0)) {
	                    int stubFlag = a.d_2.a;
	                }
	                // Reading the reply rethrows any exception the remote side wrote. The int that
	                // follows is read but not used. Both parcels are recycled in the finally block
	                // whatever happens.
	                reply.readException();
	                reply.readInt();
	            } finally {
	                reply.recycle();
	                data.recycle();
	            }
	        }
	        catch (RemoteException e) {
	            // A RemoteException ends the call silently with no result or retry.
	            return;
	        }
	    }
	}

    public final sj.z_2 getModuleDescriptor()
    {
        // Valid only on the kind 18 instance, where owner is the fg.c_2 passed to its constructor.
        return (sj.z_2) ((fg.c_2) owner).o;
    }

    /**
     * Every kind returns owner as the root, so this works for any binding whose owner is a
     * ConstraintLayout. The kind 0, 1, 4 and 18 instances fail the cast.
     */
    public final ConstraintLayout getRoot() {
        switch (kind) {
            case 11:
                return (ConstraintLayout) owner;
            case 12:
                return (ConstraintLayout) owner;
            case 13:
                return (ConstraintLayout) owner;
            case 14:
                return (ConstraintLayout) owner;
            case 15:
                return (ConstraintLayout) owner;
            default:
                return (ConstraintLayout) owner;
        }
    }

    public final u_2 getOwner()
    {
        // Like getModuleDescriptor, this relies on owner being the fg.c_2 from the kind 18
        // constructor.
        return (u_2) ((fg.c_2) owner).a;
    }

    /**
     * Failure path of the kind 4 request: the error is logged through g or h depending on flag T6.
     * When nh_2.e.k() holds and a tracker exists, the event is marked failed and reported. The
     * callback always receives a message.
     */
    @Override
    public final void zza(Throwable throwable)
    {
        String message = throwable.getMessage();
        lg_2 flag = qg_2.T6;
        if ((Boolean) q_2.d.c.a(flag))
            l_2.A.g.g("SignalGeneratorImpl.generateSignals", throwable);
        else
            l_2.A.g.h("SignalGeneratorImpl.generateSignals", throwable);
        hs0 tracker = l8.g_2.h4((jb.k_2) owner, (dt) details);
        if ((Boolean) nh_2.e.k() && tracker != null)
        {
            ds0 event = (ds0) slots;
            event.p(throwable);
            event.q(false);
            tracker.a(event);
            tracker.h();
        }
        try
        {
            // The one exact message "Unknown format is no longer supported." is passed unchanged.
            // Any other gets the prefix, so "timeout" becomes "Internal error. timeout", and a
            // null message becomes "Internal error. null".
            String text = !"Unknown format is no longer supported.".equals(message) ? "Internal error. " + message : message;
            ((ws) extras).z(text);
        }
        catch (RemoteException e)
        {
            f8.g_2.d();
        }
    }

    @Override
    public final void zzb(Object result)
    {
        // Success path of the kind 4 request. F on the generator is set true before any check, so
        // it records the call even when generation is disabled or fails.
        jb.k_2 requestContext = (jb.k_2) owner;
        l8.o_2 queryInfo = (l8.o_2) result;
        hs0 tracker = l8.g_2.h4(requestContext, (dt) details);
        ((l8.g_2) values).F.set(true);
        lg_2 flag = qg_2.O6;
        // With flag O6 off, the callback gets the disabled message and the event is reported here.
        // This branch is outside the try below, so its finally does not run.
        if (!(Boolean) q_2.d.c.a(flag)) {
            try {
                ((ws) extras).z("QueryInfo generation has been disabled.");
            } catch (RemoteException e) {
                f8.g_2.c("QueryInfo generation has been disabled.".concat(e.toString()));
            }
            if (!(Boolean) nh_2.e.k() || tracker == null)
                return;
            ds0 event = (ds0) slots;
            event.v("QueryInfo generation has been disabled.");
            event.q(false);
            tracker.a(event);
            tracker.h();
            return;
        }
        try {
            // A null result is passed on as three nulls and the event is marked successful. The
            // finally block still reports the tracker.
            if (queryInfo == null)
            {
                ((ws) extras).q2(null, null, null);
                ((ds0) slots).q(true);
                return;
            }
            JSONObject jsonobject;
            try {
                // queryInfo.b must parse as JSON. On failure, the callback is given the error text
                // and the event is marked failed, and nothing is sent through q2.
                jsonobject = new JSONObject(queryInfo.b);
            } catch (JSONException e) {
                f8.g_2.f("Failed to create JSON object from the request string.");
                ((ws) extras).z("Internal error for request JSON: " + e.toString());
                ds0 event = (ds0) slots;
                event.p(e);
                event.q(false);
                l_2.A.g.h("SignalGeneratorImpl.generateSignals.onSuccess", e);
                return;
            }
            // optString with default "" makes a missing request_id count as empty, the same as an
            // empty one.
            if (TextUtils.isEmpty(jsonobject.optString("request_id", ""))) {
                f8.g_2.f("The request ID is empty in request JSON.");
                ((ws) extras).z("Internal error: request ID is empty in request JSON.");
                ds0 event = (ds0) slots;
                event.v("Request ID empty");
                event.q(false);
                return;
            }
            Bundle bundle = queryInfo.d;
            // getInt with default -1 treats both an absent key and a stored -1 as unset, and
            // writes the current counter value w under key v.
            if (((l8.g_2) values).s && bundle != null && bundle.getInt(((l8.g_2) values).v, -1) == -1)
                bundle.putInt(((l8.g_2) values).v, ((l8.g_2) values).w.get());
            if (((l8.g_2) values).r && bundle != null && TextUtils.isEmpty(bundle.getString(((l8.g_2) values).t)))
            {
                // The y string is computed once through util.w and cached on the generator. Later
                // requests reuse it for key t whenever the bundle's value there is empty.
                if (TextUtils.isEmpty(((l8.g_2) values).y)) {
                    l8.g_2 generator = (l8.g_2) values;
                    s0_2 util = l_2.A.c;
                    generator.y = util.w(generator.c, generator.x.a);
                }
                bundle.putString(((l8.g_2) values).t, ((l8.g_2) values).y);
            }
            ((ws) extras).q2(bundle, queryInfo.a, queryInfo.b);
            ((ds0) slots).q(true);
        } catch (RemoteException e) {
            // A RemoteException from the callback marks the event failed with that exception and
            // logs it. The callback is not retried.
            ds0 event = (ds0) slots;
            event.p(e);
            event.q(false);
            f8.g_2.d();
            l_2.A.g.h("SignalGeneratorImpl.generateSignals.onSuccess", e);
        } finally {
            // The tracker is reported on every outcome.
            if ((Boolean) nh_2.e.k() && tracker != null) {
                tracker.a((ds0) slots);
                tracker.h();
            }
        }
    }

    /**
     * Kind 5 presets values to p9.a_2.b for buildAccountInfo. Kind 6 leaves every slot null, and
     * any other kind only records the number.
     */
    public AdLimitDialogBinding(int kind) {
        this.kind = kind;
        if (kind != 5) {
            if (kind != 6) {
                return;
            }
            owner = null;
            details = null;
            extras = null;
            slots = null;
            values = null;
            return;
        }
        values = p9.a_2.b;
    }

    /**
     * marker is ignored. Only the kind is stored, so every slot starts null; the no-argument
     * constructor uses this for kind 8.
     */
    public AdLimitDialogBinding(int kind, int marker) {
        this.kind = kind;
    }

    /**
     * Kind 0 service connection: owner becomes a fresh lock object used only by postToService.
     * values, the session PendingIntent, starts null.
     */
    public AdLimitDialogBinding(a.e_2 service, o.d_2 callback, ComponentName componentName) {
        kind = 0;
        owner = new Object();
        details = service;
        extras = callback;
        slots = componentName;
        values = null;
    }

    /**
     * Kind 18: extras and slots hold the same delegate. values is an i3.i_2 built with this
     * instance and the resolver.
     */
    public AdLimitDialogBinding(fg.c_2 components, dk.g_2 typeParameterResolver, pi.g_2 delegateForDefaultTypeQualifiers) {
        kind = 18;
        owner = components;
        details = typeParameterResolver;
        extras = delegateForDefaultTypeQualifiers;
        slots = delegateForDefaultTypeQualifiers;
        values = new i3.i_2(this, typeParameterResolver);
    }

    /**
     * General view-binding constructor. The kind argument comes last, so callers pass the root and
     * four children before it.
     */
    public AdLimitDialogBinding(Object owner, Object details, Object extras, View slots, View values, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.details = details;
        this.extras = extras;
        this.slots = slots;
        this.values = values;
    }

    /**
     * Kind 4 keeps everything the zza and zzb callbacks need. values is the generator whose flags
     * and cached strings zzb reads and updates.
     */
    public AdLimitDialogBinding(l8.g_2 generator, jb.k_2 requestContext, dt details, ws callback, ds0 event) {
        kind = 4;
        owner = requestContext;
        this.details = details;
        extras = callback;
        slots = event;
        values = generator;
    }

    /**
     * Kind 1: shares the property array and name-to-index map with other, but starts with fresh,
     * empty slots and values arrays. Buffered ids and values never leak between objects. Both
     * arrays have one entry per property.
     */
    public AdLimitDialogBinding(AdLimitDialogBinding other) {
        kind = 1;
        owner = (i_2) other.owner;
        b5.g_2[] properties = (b5.g_2[]) other.details;
        details = properties;
        extras = (Map) other.extras;
        int length = properties.length;
        slots = new String[length];
        values = new a0_2[length];
    }
}
