/*
 * Implements one Parcelable.Creator whose behaviour is chosen by the int passed to the
 * constructor. Both createFromParcel and newArray switch on that same tag, so one instance serves
 * one type for its whole life. Tags 0 through 28 each map to one class, and any other value,
 * negative ones included, falls to the default branch. Most tags hand the Parcel to that class's
 * own constructor, but a few read fields inline here, so their read order must match what wrote
 * the Parcel. Tag 1 rebuilds a MediaDescriptionCompat from the framework MediaDescription, using a
 * d_2 as a scratch holder.
 */
package android.support.v4.media;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

import b.e_2;

import com.google.android.exoplayer2.z_2;

import androidx.activity.result.IntentSenderRequest;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager.SavedState;
import androidx.recyclerview.widget.StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem;
import k.m0_2;
import k.n_2;

import p6.l_2;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavBackStackEntryState;
public final class a_2 implements Parcelable.Creator {

    /**
     * Type tag fixed at construction; both switches read it and nothing changes it afterwards.
     */
    public final int a;

    public a_2(int type) {
        this.a = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int kind = a;
        // Always true; it only serves as the true value in the boolean reads below.
        boolean intFlag = true;
        switch (kind) {
            case 0: {
                return new MediaBrowserCompat$MediaItem(parcel);
            }
            case 1: {
                // The framework MediaDescription is parsed first; a null result makes this branch
                // return null instead of a compat object.
                Object obj = MediaDescription.CREATOR.createFromParcel(parcel);
                Object result = null;
                if (obj != null) {
                    // A d_2 with tag 0 is used only as a bag of untyped fields b through i, filled
                    // here and read back below before the compat object is built.
                    d_2 h = new d_2(0);
                    MediaDescription desc = (MediaDescription)obj;
                    h.b = b_2.g(desc);
                    h.c = b_2.i(desc);
                    h.d = b_2.h(desc);
                    h.e = b_2.c(desc);
                    h.f = b_2.e(desc);
                    h.g = b_2.f(desc);
                    Bundle extras = b_2.d(desc);
                    if (extras != null) {
                        // Read the extras with the session helper's class loader
                        int sessionClassValue = android.support.v4.media.session.b_2.a;
                        // The class loader is set before the Bundle is unpacked so that its
                        // parcelable values can be resolved.
                        extras.setClassLoader(android.support.v4.media.session.b_2.class.getClassLoader());
                        try {
                            // isEmpty forces the Bundle to unpack its contents now; if a stored
                            // Parcelable can't be read, the BadParcelableException is caught here
                            // and the extras are dropped as null instead of failing later in a
                            // caller.
                            extras.isEmpty();
                        } catch (BadParcelableException ignored) {
                            extras = null;
                        }
                    }
                    Uri iconUri = null;
                    if (extras != null) {
                        iconUri = (Uri)extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
                    }
                    // A media URI stored in the extras is moved out of the Bundle. If the Bundle
                    // also carries the null-bundle flag and holds exactly two entries, e.g.
                    // {MEDIA_URI, NULL_BUNDLE_FLAG}, nothing else was in it, so extras becomes
                    // null; with {MEDIA_URI, NULL_BUNDLE_FLAG, "x"} only "x" is kept.
                    if (iconUri != null) {
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    h.i = extras;
                    // A URI taken from the extras wins; only without one is the value from
                    // c_2.a(desc) used.
                    h.h = iconUri != null ? (Uri)iconUri : c_2.a(desc);
                    String a = (String)h.b;
                    CharSequence t = (CharSequence)h.c;
                    CharSequence s = (CharSequence)h.d;
                    CharSequence d = (CharSequence)h.e;
                    Bitmap q = (Bitmap)h.f;
                    Uri p = (Uri)h.g;
                    extras = (Bundle)h.i;
                    iconUri = (Uri)h.h;
                    MediaDescriptionCompat b = new MediaDescriptionCompat(a, t, s, d, q, p, extras, iconUri);
                    // Keeps the parsed framework object alongside the compat copy.
                    b.j = desc;
                    result = b;
                }
                return result;
            }
            case 2:
                return new MediaMetadataCompat(parcel);
            case 3: {
                // The style int is read before the value float, while the constructor takes the
                // value first; swapping the reads would misparse every rating.
                int ratingStyle = parcel.readInt();
                float ratingValue = parcel.readFloat();
                return new RatingCompat(ratingValue, ratingStyle);
            }
            case 4:
                return new e_2(parcel);
            case 5:
                return new d.a_2(parcel);
            case 6: {
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                // Fields are read in a fixed order: the IntentSender, a fill-in Intent that may be
                // null, then the flags mask and flags values ints.
                Parcelable pIntentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
                Intrinsics.checkNotNull(pIntentSender);
                IntentSender intentSender = (IntentSender) pIntentSender;
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                int flagsMask = parcel.readInt();
                int flagsValues = parcel.readInt();
                return new IntentSenderRequest(intentSender, fillInIntent, flagsMask, flagsValues);
            }
            case 7:
                n_2 no = new n_2();
                no.a = parcel.readInt();
                return no;
            case 8: {
                m0_2 yes = new m0_2(parcel);
                // Any nonzero byte reads as true, so 0 gives false and both 1 and 255 give true.
                yes.a = parcel.readByte() == 0 ? false : intFlag;
                return yes;
            }
            case 9: {
                x0.k_2 k2 = new x0.k_2(parcel);
                k2.a = parcel.readInt();
                return k2;
            }
            case 10: {
                Intrinsics.checkNotNullParameter(parcel, "inParcel");
                NavBackStackEntryState entryState = new NavBackStackEntryState(parcel);
                return entryState;
            }
            case 11: {
                RecyclerView.SavedState a0 = new RecyclerView.SavedState();
                a0.a = parcel.readInt();
                a0.b = parcel.readInt();
                // Only exactly 1 reads as true; 2 or -1 become false, unlike the byte rule used
                // for tag 8.
                a0.c = parcel.readInt() != 1 ? false : intFlag;
                return a0;
            }
            case 12: {
                SavedState q = new SavedState();
                q.a = parcel.readInt();
                q.b = parcel.readInt();
                q.d = parcel.readInt() == 1 ? intFlag : false;
                // Length-prefixed array: for size 3 the next three ints fill q.c. A size of 0 or
                // less reads no array and leaves q.c at its default, so the writer must not emit
                // any elements in that case.
                int listsize = parcel.readInt();
                if (listsize > 0) {
                    q.c = new int[listsize];
                    parcel.readIntArray(q.c);
                }
                return q;
            }
            // '\r' is char 13, so this branch is tag 13.
            case '\r': {
                FullSpanItem r = new FullSpanItem();
                r.a = parcel.readInt();
                r.b = parcel.readInt();
                // Two length-prefixed arrays follow, each count kept in its own field (c for d, e
                // for f) before its data; e.g. c=2 reads two ints into d, then e=0 skips f. After
                // them come three booleans, each true only for 1, and last a list read with SavedState's
                // class loader so its elements can be resolved.
                r.c = parcel.readInt();
                int rowSetSize = r.c;
                if (rowSetSize > 0) {
                    r.d = new int[rowSetSize];
                    parcel.readIntArray(r.d);
                }
                r.e = parcel.readInt();
                rowSetSize = r.e;
                if (rowSetSize > 0) {
                    r.f = new int[rowSetSize];
                    parcel.readIntArray(r.f);
                }
                r.h = parcel.readInt() == 1;
                r.j = parcel.readInt() == 1;
                r.k = parcel.readInt() == 1 ? intFlag : false;
                r.g = parcel.readArrayList(SavedState.class.getClassLoader());
                return r;
            }
            case 14:
                return new ParcelImpl(parcel);
            case 15:
                return new z_2(parcel);
            case 16:
                return new i6.b_2(parcel);
            case 17:
                return new i6.a_2(parcel);
            case 18:
                return new l_2(parcel);
            case 19:
                return new u6.b_2(parcel);
            case 20:
                return new v6.a_2(parcel);
            case 21:
                return new w6.a_2(parcel);
            case 22:
                return new w6.b_2(parcel);
            case 23:
                return new x6.b_2(parcel);
            case 24:
                return new x6.c_2(parcel);
            case 25:
                return new y6.a_2(parcel);
            case 26:
                return new y6.b_2(parcel);
            case 27:
                return new y6.c_2(parcel);
            case 28:
                return new y6.d_2(parcel);
            // Every tag above 28 or below 0 lands here.
            default:
                return new y6.e_2(parcel);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (a) {
            case 0:
                return new MediaBrowserCompat$MediaItem[size];
            case 1:
                return new MediaDescriptionCompat[size];
            case 2:
                return new MediaMetadataCompat[size];
            case 3:
                return new RatingCompat[size];
            case 4:
                return new e_2[size];
            case 5:
                return new d.a_2[size];
            case 6:
                return new IntentSenderRequest[size];
            case 7:
                return new n_2[size];
            case 8:
                return new m0_2[size];
            case 9:
                return new x0.k_2[size];
            case 10:
                return new NavBackStackEntryState[size];
            case 11:
                return new RecyclerView.SavedState[size];
            case 12:
                return new SavedState[size];
            case '\r':
                return new FullSpanItem[size];
            case 14:
                return new ParcelImpl[size];
            case 15:
                return new z_2[size];
            case 16:
                return new i6.b_2[size];
            case 17:
                return new i6.a_2[size];
            case 18:
                return new l_2[size];
            case 19:
                return new u6.b_2[size];
            case 20:
                return new v6.a_2[size];
            case 21:
                return new w6.a_2[size];
            case 22:
                return new w6.b_2[size];
            case 23:
                return new x6.b_2[size];
            case 24:
                return new x6.c_2[size];
            case 25:
                return new y6.a_2[size];
            case 26:
                return new y6.b_2[size];
            case 27:
                return new y6.c_2[size];
            case 28:
                return new y6.d_2[size];
            default:
                return new y6.e_2[size];
        }
    }
}
