/*
 * Wraps one payload object of many possible kinds so that a single class can serve many callback
 * interfaces; the kind code set by each constructor records which payload was stored. Most methods
 * cast payload to the one type they need and then delegate to it. One group writes protobuf fields
 * through an s_2 or x5_2 writer. Another reads big-endian bytes from an InputStream. A third block
 * of methods receives parsed EBML element callbacks for WebM or Matroska input and fills the
 * n6.e_2 player's track, cue and block state. The remaining methods route menu events, rewind file
 * descriptors and rebuild media routes.
 */
package app.webm;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.k_2;
import androidx.datastore.preferences.protobuf.m1_2;
import androidx.datastore.preferences.protobuf.s_2;
import androidx.fragment.app.t0_2;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.google.android.exoplayer2.e0_2;
import com.google.android.gms.internal.ads.l11;
import com.google.android.gms.internal.measurement.h6_2;
import com.google.android.gms.internal.measurement.j7_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.t5_2;
import com.google.android.gms.internal.measurement.x5_2;
import com.google.android.gms.internal.measurement.z6_2;

import f5.l0_2;
import f5.m0_2;

import j.a0_2;
import j.h0_2;
import j.n_2;
import j.p_2;

import j6.i_2;

import java.io.EOFException;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

import k.d1_2;
import k.o_2;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

import q3.f_2;

import r3.g_2;

import u1.l_2;
import u1.q_2;
import u1.t_2;
import u1.w_2;
import u1.x_2;

import x3.f0_2;
import x3.g0_2;
import x3.u_2;
import x3.v_2;
import x3.y_2;

public class MultiTypeHolder implements
        d1_2, a0_2, n_2, f_2, g_2, x3.c_2, v_2,
        f0_2, a4.f_2, x4.v_2, l0_2, f8.c_2, l11 {
    public static volatile MultiTypeHolder instance;
    /**
     * Tag set by each constructor, such as 10 for a TextView, 16 for a descriptor, 24 for a
     * player, 29 or 8 for protobuf writers and 7 for a gesture detector; o() switches on it, but
     * every other method relies on the caller matching the kind, and a mismatch surfaces as a
     * ClassCastException from the cast.
     */
    public int kind;
    /**
     * The single wrapped object; its runtime type must match whatever cast the called method
     * performs.
     */
    public Object payload;

    /**
     * Rejects a null view before wrapping it in j1.i_2, so a holder of kind 10 never has a null
     * payload.
     */
    public MultiTypeHolder(TextView textView) {
        this.kind = 10;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        } else {
            this.payload = new j1.i_2(textView);
        }
    }

    /**
     * Stores the descriptor inside a kc.d_2 holder; k() later reads it back through that holder's
     * b field.
     */
    public MultiTypeHolder(ParcelFileDescriptor parcelFileDescriptor) {
        this.kind = 16;
        this.payload = new kc.d_2(16, parcelFileDescriptor);
    }

    /**
     * Only sub-menus reach the callback: the root menu c yields false at once, and any other menu
     * is cast to h0_2, whose A.a is saved into B before the o_2 callback e decides the result,
     * which is false when no callback is set.
     */
    @Override
    public final boolean A(p_2 menu) {
        p_2 menu2 = ((o_2) payload).c;
        if (menu == menu2) {
            return false;
        }
        h0_2 subMenuH = (h0_2) menu;
        ((o_2) payload).B = subMenuH.A.a;
        a0_2 callback = ((o_2) payload).e;
        if (callback == null) {
            return false;
        }
        return callback.A(menu);
    }

    /**
     * This method, a() and b() treat the payload as image data held in a ByteBuffer; this one
     * wraps the array without copying it.
     */
    @Override
    public final Object B(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    /**
     * The protobuf writer methods below need a payload of type s_2, which the s_2 constructor
     * supplies; each one forwards the field number and value to one s_2 method.
     */
    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((s_2) payload).Q(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((s_2) payload).M(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((s_2) payload).O(fieldNumber, value);
    }

    /**
     * The float comes before the field number here, unlike the other writers; its raw IEEE bits
     * are written as a fixed 32-bit field, so -0.0F and NaN payloads keep their exact bit
     * patterns.
     */
    public final void writeFloat(float f, int fieldNumber) throws IOException {
        ((s_2) payload).M(fieldNumber, Float.floatToRawIntBits(f));
    }

    public final void writeGroup(int fieldNumber, m1_2 schema, Object message) throws IOException {
        s_2 output = (s_2) payload;
        androidx.datastore.preferences.protobuf.b_2 protoMessage =
                (androidx.datastore.preferences.protobuf.b_2) message;
        // Tag types 3 and 4 open and close the group.
        output.W(fieldNumber, 3);
        // output.c is this holder, set by the s_2 constructor, so nested fields of the group are
        // written back through these same methods between the start and end tags.
        schema.i(protoMessage, output.c);
        output.W(fieldNumber, 4);
    }

    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((s_2) payload).Q(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((s_2) payload).Z(fieldNumber, value);
    }

    public final void writeMessage(int fieldNumber, m1_2 schema, Object message) throws IOException {
        ((s_2) payload).S(fieldNumber, (androidx.datastore.preferences.protobuf.b_2) message, schema);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((s_2) payload).M(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((s_2) payload).O(fieldNumber, value);
    }

    /**
     * Maps signed values onto small unsigned ones before the unsigned varint write: 0 becomes 0,
     * -1 becomes 1, 1 becomes 2, and -2 becomes 3, so small negative numbers stay short.
     */
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        // Zig-zag encoding
        ((s_2) payload).X(fieldNumber, (value >> 31) ^ (value << 1));
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        // Zig-zag encoding
        ((s_2) payload).Z(fieldNumber, (value >> 63) ^ (value << 1));
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((s_2) payload).X(fieldNumber, value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((s_2) payload).Z(fieldNumber, value);
    }

    /**
     * The encode methods mirror the write methods above but need an x5_2 payload, supplied by the
     * x5_2 constructor; the float is stored as raw bits in a fixed 32-bit field.
     */
    public final void encodeFloat(float f, int fieldNumber) {
        ((x5_2) payload).d(fieldNumber, Float.floatToRawIntBits(f));
    }

    public final void encodeEndGroup(int fieldNumber) {
        ((x5_2) payload).v(fieldNumber, 4);
    }

    /**
     * Doubles keep their raw 64-bit pattern and go out as a fixed 64-bit field.
     */
    public final void encodeDouble(int fieldNumber, double d) {
        ((x5_2) payload).e(fieldNumber, Double.doubleToRawLongBits(d));
    }

    public final void encodeInt32(int fieldNumber, int value) {
        ((x5_2) payload).p(fieldNumber, value);
    }

    public final void encodeFixed64(int fieldNumber, long value) {
        ((x5_2) payload).e(fieldNumber, value);
    }

    /**
     * Wire type 2 marks a length-delimited field; x5_2.g is then handed the whole t5_2 value.
     */
    public final void encodeBytes(int fieldNumber, t5_2 value) {
        ((x5_2) payload).v(fieldNumber, 2);
        ((x5_2) payload).g(value);
    }

    /**
     * The group body is written between a start tag and an end tag, and no length prefix is
     * written, so the reader relies on the end tag to find where the group stops.
     */
    public final void encodeGroup(int fieldNumber, j7_2 schema, Object obj) {
        x5_2 output = (x5_2) payload;
        z6_2 protoMessage = (z6_2) obj;
        output.v(fieldNumber, 3);
        schema.d(protoMessage, output.c);
        output.v(fieldNumber, 4);
    }

    public final void encodeBool(int fieldNumber, boolean value) {
        x5_2 output = (x5_2) payload;
        output.v(fieldNumber, 0);
        // A boolean is written as a single varint byte after a wire-type-0 tag: 1 for true and 0
        // for false.
        byte b = value ? (byte) 1 : (byte) 0;
        output.b(b);
    }

    public final void encodeStartGroup(int fieldNumber) {
        ((x5_2) payload).v(fieldNumber, 3);
    }

    public final void encodeFixed32(int fieldNumber, int value) {
        ((x5_2) payload).d(fieldNumber, value);
    }

    @Override
    public final Class a() {
        return ByteBuffer.class;
    }

    public final void encodeInt64(int fieldNumber, long value) {
        ((x5_2) payload).q(fieldNumber, value);
    }

    @Override
    public final ImageType b(q3.d_2 parser) throws IOException {
        return parser.a((ByteBuffer) payload);
    }

    /**
     * A length-delimited message needs its size before its body, so the serialized size from
     * l5_2.a(schema) is written first; the schema then writes the fields through output.c, which
     * is this holder.
     */
    public final void encodeMessage(int fieldNumber, j7_2 schema, Object message) {
        x5_2 output = (x5_2) payload;
        z6_2 protoMessage = (z6_2) message;
        output.v(fieldNumber, 2);
        l5_2 protoBuilder = (l5_2) protoMessage;
        output.u(protoBuilder.a(schema));
        schema.d(protoMessage, output.c);
    }

    public final void encodeEnum(int fieldNumber, int value) {
        ((x5_2) payload).p(fieldNumber, value);
    }

    /**
     * When the closing menu is an h0_2 sub-menu, calls c(false) on the object returned by its k()
     * before the close is passed to the o_2 callback e; with no callback, nothing further happens.
     */
    @Override
    public final void d(p_2 menu, boolean z) {
        if (menu instanceof h0_2) {
            h0_2 subMenuH = (h0_2) menu;
            subMenuH.k().c(false);
        }
        a0_2 callback = ((o_2) payload).e;
        if (callback == null) {
            return;
        }
        callback.d(menu, z);
    }

    public final void encodeSFixed64(int fieldNumber, long value) {
        ((x5_2) payload).e(fieldNumber, value);
    }

    public final void encodeSFixed32(int fieldNumber, int value) {
        ((x5_2) payload).d(fieldNumber, value);
    }

    @Override
    public final void f() {
    }

    /**
     * Same zig-zag mapping as the 32-bit form with a shift of 63, written as an unsigned 64-bit
     * varint; for example -3 becomes 5 and 3 becomes 6.
     */
    public final void encodeSInt64(int fieldNumber, long longValue) {
        // Zig-zag encoding
        long zigZag = (longValue >> 63) ^ (longValue << 1);
        ((x5_2) payload).q(fieldNumber, zigZag);
    }

    /**
     * Delegates parsing of the f5.i_2 input to the object held in field d of the m0_2 payload.
     */
    @Override
    public final Object g(f5.i_2 input) {
        return ((m0_2) payload).d.N(input);
    }

    public final void encodeSInt32(int fieldNumber, int value) {
        // Zig-zag encoding
        int value2 = (value >> 31) ^ (value << 1);
        ((x5_2) payload).y(fieldNumber, value2);
    }

    public final void encodeUInt64(int fieldNumber, long value) {
        ((x5_2) payload).q(fieldNumber, value);
    }

    public final void encodeUInt32(int fieldNumber, int value) {
        ((x5_2) payload).y(fieldNumber, value);
    }

    /**
     * Here the payload is a Toolbar; when its o_2 reports true from j(), the call returns early
     * and the listeners are not told.
     */
    @Override
    public final void j(p_2 menu) {
        o_2 w = ((Toolbar) payload).a.w;
        if (w != null) {
            boolean overflowMenuShowing = w.j();
            if (overflowMenuShowing) {
                return;
            }
        }
        CopyOnWriteArrayList<r0.s_2> collectionObj =
                (CopyOnWriteArrayList<r0.s_2>) ((Toolbar) payload).K.b;
        // Each registered r0.s_2 listener must really be a t0_2, whose field a is given the menu
        // through t(); any other listener type would make the cast fail.
        for (r0.s_2 listener : collectionObj) {
            t0_2 fragmentListener = (t0_2) listener;
            fragmentListener.a.t(menu);
        }
        ((Toolbar) payload).getClass();
    }

    /**
     * Always returns false, so this holder never claims a menu item selection.
     */
    @Override
    public final boolean l(p_2 menu, MenuItem item) {
        ((Toolbar) payload).getClass();
        return false;
    }

    /**
     * Kind 24 holds the player that the EBML element callbacks below read and update.
     */
    public MultiTypeHolder(n6.e_2 videoPlayer) {
        this.kind = 24;
        this.payload = videoPlayer;
    }

    /**
     * General form for kinds with no dedicated constructor; the caller picks both the code and a
     * payload of the matching type.
     */
    public MultiTypeHolder(int type, Object object) {
        this.kind = type;
        this.payload = object;
    }

    /**
     * Kind 13 stores the object that km.b_2.i builds from the handler for the
     * WebMessagePortBoundaryInterface class.
     */
    public MultiTypeHolder(InvocationHandler handler) {
        this.kind = 13;
        Class<WebMessagePortBoundaryInterface> boundaryClass = WebMessagePortBoundaryInterface.class;
        this.payload = (WebMessagePortBoundaryInterface) km.b_2.i(boundaryClass, handler);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Called when a master element starts, with the offset and size of its content; most ids just
     * reset or create the player state that child elements fill in later.
     */
    public final void parseMasterElement(int fieldNumber, long contentPosition, long contentSize) throws e0_2 {
        if (fieldNumber == 160) {
            ((n6.e_2) payload).Q = false;
        } else if (fieldNumber == 174) {
            // A new n6.c_2 gets its defaults here, -1 for unknown sizes and "eng" for field U, and
            // becomes the current entry u; the later set and parse callbacks write into u, so this
            // element must start before its children arrive.
            n6.c_2 track = new n6.c_2();
            track.l = -1;
            track.m = -1;
            track.n = -1;
            track.o = -1;
            track.p = 0;
            track.q = -1;
            track.r = 0.0F;
            track.s = 0.0F;
            track.t = 0.0F;
            track.u = null;
            track.v = -1;
            track.w = false;
            track.x = -1;
            track.y = -1;
            track.z = -1;
            track.A = 1000;
            track.B = 200;
            track.C = -1.0F;
            track.D = -1.0F;
            track.E = -1.0F;
            track.F = -1.0F;
            track.G = -1.0F;
            track.H = -1.0F;
            track.I = -1.0F;
            track.J = -1.0F;
            track.K = -1.0F;
            track.L = -1.0F;
            track.M = 1;
            track.N = -1;
            track.O = 8000;
            track.P = 0L;
            track.Q = 0L;
            track.T = true;
            track.U = "eng";
            ((n6.e_2) payload).u = track;
        } else if (fieldNumber == 187) {
            ((n6.e_2) payload).E = false;
        } else if (fieldNumber != 19899) {
            // The nested inequality tests form a chain: id 19899 falls through to the final else,
            // which sets w and x back to -1; id 20533 sets u.g, and id 21968 sets u.w.
            if (fieldNumber != 20533) {
                if (fieldNumber != 21968) {
                    if (fieldNumber != 408125543) {
                        if (fieldNumber != 475249515) {
                            // The branch is guarded by v, so it acts only once per player: when d
                            // is true and z holds a known offset, only y is set; otherwise a
                            // j6.p_2 built from t is passed to a0.d and v becomes true.
                            if (fieldNumber == 524531317 && !((n6.e_2) payload).v) {
                                boolean alsoModeEnabled = ((n6.e_2) payload).d;
                                long segmentEndOffset = ((n6.e_2) payload).z;
                                if (alsoModeEnabled && segmentEndOffset != -1) {
                                    ((n6.e_2) payload).y = true;
                                } else {
                                    ((n6.e_2) payload).a0.d(new j6.p_2(((n6.e_2) payload).t));
                                    ((n6.e_2) payload).v = true;
                                }
                            }
                        } else {
                            ((n6.e_2) payload).C = new r7.g_2();
                            ((n6.e_2) payload).D = new r7.g_2();
                        }
                    } else {
                        // q starts at -1, so the first call records its content offset; a later
                        // call at a different offset throws, while one at the same offset just
                        // records the offset and size again.
                        long j2 = ((n6.e_2) payload).q;
                        if (j2 != -1 && j2 != contentPosition) {
                            throw new e0_2("Multiple Segment elements not supported");
                        }
                        ((n6.e_2) payload).q = contentPosition;
                        ((n6.e_2) payload).p = contentSize;
                    }
                } else {
                    ((n6.e_2) payload).u.w = true;
                }
            } else {
                ((n6.e_2) payload).u.g = true;
            }
        } else {
            ((n6.e_2) payload).w = -1;
            ((n6.e_2) payload).x = -1;
        }
    }

    /**
     * Kind 7 holds a GestureDetector that sends gesture events to the given h2.v_2 listener; no
     * handler is passed.
     */
    public MultiTypeHolder(Context context, h2.v_2 listener) {
        this.kind = 7;
        this.payload = new GestureDetector(context, listener, null);
    }

    /**
     * The flags argument is ignored; this behaves exactly like the two-argument constructor.
     */
    public MultiTypeHolder(Context context, h2.v_2 listener, int flags) {
        this(context, listener);
    }

    public MultiTypeHolder(d9.f_2 value) {
        this.kind = 5;
        this.payload = value;
    }

    /**
     * Rejects a null writer, then sets output.c to this holder so that schemas writing nested
     * messages through output.c call back into the encode methods above.
     */
    public MultiTypeHolder(x5_2 output) {
        this.kind = 29;
        Charset charset = h6_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        } else {
            this.payload = output;
            output.c = this;
        }
    }

    /**
     * Same wiring as the x5_2 constructor, for the s_2 writer used by the write methods.
     */
    public MultiTypeHolder(s_2 output) {
        this.kind = 8;
        Charset charset = androidx.datastore.preferences.protobuf.h0_2.a;
        if (output == null) {
            throw new NullPointerException("output");
        } else {
            this.payload = output;
            output.c = this;
        }
    }

    /**
     * Decides the payload from the code alone: 12 and 23 leave it null, 14 builds a Handler on the
     * main looper, 25 creates an empty CopyOnWriteArrayList, and any other code creates an empty
     * HashSet.
     */
    public MultiTypeHolder(int type) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException {
        this.kind = type;
        if (type != 12) {
            if (type != 14) {
                if (type == 23) {
                    return;
                }
                if (type != 25) {
                    this.payload = new HashSet<>();
                    return;
                } else {
                    this.payload = new CopyOnWriteArrayList();
                    return;
                }
            }
            Looper looper = Looper.getMainLooper();
            // On API 28 and later the main-looper Handler is built by l.d_2.b.
            if (Build.VERSION.SDK_INT >= 28) {
                this.payload = l.d_2.b(looper);
                return;
            }

            // Before API 28 the async Handler constructor is only reachable via reflection.
            try {
                // Looks up the three-argument Handler(Looper, Callback, boolean) constructor and
                // passes true with no callback.
                Class[] clsArr = {Looper.class, Handler.Callback.class, boolean.class};
                Object[] objArr = {looper, null, Boolean.TRUE};
                this.payload = Handler.class.getDeclaredConstructor(clsArr).newInstance(objArr);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                // If that constructor cannot be found or used, a plain Handler on the same looper
                // is created instead, so the object still exists.
                this.payload = new Handler(looper);
            } catch (InvocationTargetException e2) {
                // Unwraps a failure thrown inside the constructor: runtime exceptions and errors
                // are rethrown unchanged, and a checked cause is wrapped in a RuntimeException.
                Throwable cause = e2.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                } else if (cause instanceof Error) {
                    throw (Error) cause;
                } else {
                    throw new RuntimeException(cause);
                }
            }
            return;
        }
        return;
    }

    /**
     * Kind 18 builds a y_2 from the Resources payload together with the registry's Uri to
     * ParcelFileDescriptor loader; every other kind returns a g0_2 that keeps a reference to this
     * holder.
     */
    @Override
    public final u_2 o(x3.a0_2 registry) {
        switch (kind) {
            case 18:
                return new y_2((Resources) this.payload,
                        registry.b(Uri.class, ParcelFileDescriptor.class));
            default:
                return new g0_2(this);
        }
    }


    /**
     * Java evaluates operands from left to right, so the first byte read becomes the high byte;
     * the bytes 0x12 and 0x34 give 0x1234.
     */
    @Override
    public final int i() throws IOException {
        return (q() << 8) | q();
    }


    /**
     * Returns one unsigned byte from 0 to 255 from the InputStream payload and throws a4.e_2 at
     * end of stream instead of returning -1.
     */
    @Override
    public final short q() throws IOException {
        int read = ((InputStream) this.payload).read();
        if (read != -1) {
            return (short) read;
        }
        throw new a4.e_2();
    }

    /**
     * Reads until i bytes are in bArr or the stream ends and returns the count, which can be less
     * than i. It throws only when the stream was already at its end, and with i equal to 0 it
     * returns 0 without reading.
     */
    public final int readFully(int i, byte[] bArr) throws IOException {
        int i2 = 0;
        int i3 = 0;
        while (i2 < i && (i3 = ((InputStream) this.payload).read(bArr, i2, i - i2)) != -1) {
            i2 += i3;
        }
        if (i2 == 0 && i3 == -1) {
            throw new a4.e_2();
        }
        return i2;
    }

    public final void removeListener(Object listener) {
        // Iterates over an array copy, so removing entries does not disturb the loop; every entry
        // whose b is the same object as listener has c set to true and is removed, including
        // duplicates.
        Object[] srcArr = ((CopyOnWriteArrayList<r7.e_2>) this.payload).toArray();
        for (int i = 0; i < srcArr.length; i = i + 1) {
            r7.e_2 testListener = (r7.e_2) srcArr[i];
            if (testListener.b == listener) {
                testListener.c = true;
                ((CopyOnWriteArrayList) this.payload).remove(testListener);
            }
        }
    }


    /**
     * Returns how many bytes were actually skipped: asking for 10 bytes when 4 remain gives 4, and
     * a negative count gives 0.
     */
    @Override
    public final long skip(long j) throws IOException {
        if (j < 0) {
            return 0L;
        }
        long j2 = j;
        while (j2 > 0) {
            long skip = ((InputStream) this.payload).skip(j2);
            // InputStream.skip may return 0 before the end of the stream, so one byte is read to
            // tell a stall from the end; a successful read counts as one skipped byte.
            if (skip <= 0) {
                if (((InputStream) this.payload).read() == -1) {
                    break;
                }
                skip = 1;
            }
            j2 -= skip;
        }
        return j - j2;
    }

    /**
     * Routes string elements by id: 134 sets u.b, 21358 sets u.a and 2274716 replaces the "eng"
     * default in u.U. Unknown ids are ignored.
     */
    public final void setStringElement(int fieldNumber, String string) throws e0_2 {
        if (fieldNumber == 134) {
            ((n6.e_2) payload).u.b = string;
        } else if (fieldNumber != 17026) {
            if (fieldNumber == 21358) {
                ((n6.e_2) payload).u.a = string;
            } else if (fieldNumber == 2274716) {
                ((n6.e_2) payload).u.U = string;
            }
        } else {
            // The DocType id accepts only "webm" or "matroska", compared exactly and
            // case-sensitively; anything else stops the parse with e0_2.
            boolean docTypeMatroska = "webm".equals(string);
            if (!docTypeMatroska) {
                boolean docTypeMatroska2 = "matroska".equals(string);
                if (!docTypeMatroska2) {
                    StringBuilder builder = new StringBuilder(22 + string.length());
                    builder.append("DocType ");
                    builder.append(string);
                    builder.append(" not supported");
                    throw new e0_2(builder.toString());
                }
            }
        }
    }


    /**
     * Returns the same descriptor each time after seeking it back to offset 0, so every caller
     * reads the file from its start.
     */
    @Override
    public final ParcelFileDescriptor k() {
        try {
            kc.d_2 holder = (kc.d_2) this.payload;
            ParcelFileDescriptor parcel = (ParcelFileDescriptor) holder.b;
            try {
                FileDescriptor fileDescriptor = parcel.getFileDescriptor();
                Os.lseek(fileDescriptor, 0L, OsConstants.SEEK_SET);
                return (ParcelFileDescriptor) holder.b;
            } catch (ErrnoException error) {
                throw new IOException(error);
            }
        } catch (Throwable th) {
            // Any failure, including the IOException that wraps an ErrnoException, is rethrown
            // through sneakyThrow, so a checked exception leaves a method that declares none.
            throw sneakyThrow(th);
        }
    }


    /**
     * Routes integer elements by id into the player or the current entry u, most of them truncated
     * to int. Some ids only validate a value and throw e0_2 when it is unsupported. Id 21420
     * stores value plus q, making the offset absolute: with q = 1000 and value 50, x becomes 1050.
     */
    public final void setLongElement(int fieldNumber, long longValue) throws e0_2 {
        int x;
        if (fieldNumber == 155) {
            ((n6.e_2) payload).I = ((n6.e_2) payload).j(longValue);
        } else if (fieldNumber == 159) {
            ((n6.e_2) payload).u.M = (int) longValue;
        } else if (fieldNumber == 215) {
            ((n6.e_2) payload).u.c = (int) longValue;
        } else if (fieldNumber == 231) {
            ((n6.e_2) payload).B = ((n6.e_2) payload).j(longValue);
        } else if (fieldNumber == 241) {
            // Only the first value after E was cleared by parseMasterElement reaches D; any later
            // ones are dropped until E is cleared again.
            if (!((n6.e_2) payload).E) {
                ((n6.e_2) payload).D.a(longValue);
                ((n6.e_2) payload).E = true;
            }
        } else if (fieldNumber == 251) {
            ((n6.e_2) payload).Q = true;
        } else if (fieldNumber == 16980) {
            // The validation branches check one exact value or range and store nothing; for
            // example, DocTypeReadVersion accepts only 1 or 2.
            if (longValue != 3) {
                StringBuilder builder2 = new StringBuilder(50);
                builder2.append("ContentCompAlgo ");
                builder2.append(longValue);
                builder2.append(" not supported");
                throw new e0_2(builder2.toString());
            }
        } else if (fieldNumber == 17029) {
            if (longValue < 1 || longValue > 2) {
                StringBuilder builder5 = new StringBuilder(53);
                builder5.append("DocTypeReadVersion ");
                builder5.append(longValue);
                builder5.append(" not supported");
                throw new e0_2(builder5.toString());
            }
        } else if (fieldNumber == 17143) {
            if (longValue != 1) {
                StringBuilder builder6 = new StringBuilder(50);
                builder6.append("EBMLReadVersion ");
                builder6.append(longValue);
                builder6.append(" not supported");
                throw new e0_2(builder6.toString());
            }
        } else if (fieldNumber == 18401) {
            if (longValue != 5) {
                StringBuilder builder3 = new StringBuilder(49);
                builder3.append("ContentEncAlgo ");
                builder3.append(longValue);
                builder3.append(" not supported");
                throw new e0_2(builder3.toString());
            }
        } else if (fieldNumber == 18408) {
            if (longValue != 1) {
                StringBuilder builder4 = new StringBuilder(56);
                builder4.append("AESSettingsCipherMode ");
                builder4.append(longValue);
                builder4.append(" not supported");
                throw new e0_2(builder4.toString());
            }
        } else if (fieldNumber == 20529) {
            if (longValue != 0) {
                StringBuilder builder = new StringBuilder(55);
                builder.append("ContentEncodingOrder ");
                builder.append(longValue);
                builder.append(" not supported");
                throw new e0_2(builder.toString());
            }
        } else if (fieldNumber == 20530) {
            if (longValue != 1) {
                StringBuilder builder7 = new StringBuilder(55);
                builder7.append("ContentEncodingScope ");
                builder7.append(longValue);
                builder7.append(" not supported");
                throw new e0_2(builder7.toString());
            }
        } else if (fieldNumber == 21420) {
            ((n6.e_2) payload).x = longValue + ((n6.e_2) payload).q;
        } else if (fieldNumber != 21432) {
            if (fieldNumber == 2352003) {
                ((n6.e_2) payload).u.e = (int) longValue;
            } else if (fieldNumber == 2807729) {
                ((n6.e_2) payload).r = longValue;
            } else {
                // Plain numeric ids are stored as they come; 136 and 21930 become booleans that
                // are true only for the value 1.
                switch (fieldNumber) {
                    case 131:
                        ((n6.e_2) payload).u.d = (int) longValue;
                        return;
                    case 136:
                        ((n6.e_2) payload).u.T = (longValue == 1);
                        return;
                    case 176:
                        ((n6.e_2) payload).u.l = (int) longValue;
                        return;
                    case 179:
                        ((n6.e_2) payload).C.a(((n6.e_2) payload).j(longValue));
                        return;
                    case 186:
                        ((n6.e_2) payload).u.m = (int) longValue;
                        return;
                    case 238:
                        ((n6.e_2) payload).P = (int) longValue;
                        return;
                    case 21680:
                        ((n6.e_2) payload).u.n = (int) longValue;
                        return;
                    case 21682:
                        ((n6.e_2) payload).u.p = (int) longValue;
                        return;
                    case 21690:
                        ((n6.e_2) payload).u.o = (int) longValue;
                        return;
                    case 21998:
                        ((n6.e_2) payload).u.f = (int) longValue;
                        return;
                    case 22186:
                        ((n6.e_2) payload).u.P = longValue;
                        return;
                    case 22203:
                        ((n6.e_2) payload).u.Q = longValue;
                        return;
                    case 25188:
                        ((n6.e_2) payload).u.N = (int) longValue;
                        return;
                    // Only values 0 to 3 are stored in u.q; any other value leaves the earlier
                    // setting in place.
                    case 30321:
                        x = (int) longValue;
                        if (x == 0 || x == 1 || x == 2 || x == 3) {
                            ((n6.e_2) payload).u.q = x;
                        }
                        return;
                    default:
                        switch (fieldNumber) {
                            case 21930:
                                ((n6.e_2) payload).u.S = (longValue == 1);
                                return;
                            // Swaps 1 and 2 before storing them in u.z; any other value is
                            // ignored.
                            case 21945:
                                x = (int) longValue;
                                if (x == 1) {
                                    x = 2;
                                } else if (x == 2) {
                                    x = 1;
                                } else {
                                    return;
                                }
                                ((n6.e_2) payload).u.z = x;
                                return;
                            // Values 1, 6 and 7 map to 3, 16 maps to 6 and 18 maps to 7 in u.y;
                            // other values are ignored.
                            case 21946:
                                x = (int) longValue;
                                if (x != 1) {
                                    if (x == 16) {
                                        ((n6.e_2) payload).u.y = 6;
                                        return;
                                    } else if (x == 18) {
                                        ((n6.e_2) payload).u.y = 7;
                                        return;
                                    } else if (x != 6) {
                                        if (x != 7) {
                                            return;
                                        }
                                    }
                                }
                                ((n6.e_2) payload).u.y = 3;
                                return;
                            // u.w is set for every value, even one that maps to nothing: 1 maps to
                            // 1, 9 to 6 and 4 to 7 to 2 in u.x.
                            case 21947:
                                ((n6.e_2) payload).u.w = true;
                                x = (int) longValue;
                                if (x == 1) {
                                    ((n6.e_2) payload).u.x = 1;
                                    return;
                                } else if (x == 9) {
                                    ((n6.e_2) payload).u.x = 6;
                                    return;
                                } else if (x == 4 || x == 5 || x == 6 || x == 7) {
                                    ((n6.e_2) payload).u.x = 2;
                                    return;
                                } else {
                                    return;
                                }
                            case 21948:
                                ((n6.e_2) payload).u.A = (int) longValue;
                                return;
                            case 21949:
                                ((n6.e_2) payload).u.B = (int) longValue;
                                return;
                            default:
                                return;
                        }
                }
            }
        } else {
            // Maps 0 to 0, 1 to 2, 3 to 1 and 15 to 3 in u.v; any other value returns without
            // changing it.
            x = (int) longValue;
            if (x != 0) {
                if (x == 1) {
                    x = 2;
                } else if (x != 3) {
                    if (x != 15) {
                        return;
                    }
                    x = 3;
                } else {
                    x = 1;
                }
            }
            ((n6.e_2) payload).u.v = x;
        }
    }

    /**
     * Asks the l8.g_2 payload for a "BANNER" result with the loader's c and an empty Bundle, then
     * returns the jb.k_2 taken from field S of that result.
     */
    @Override
    public final jb.k_2 zza() {
        l8.g_2 loader = (l8.g_2) this.payload;
        return (jb.k_2) loader.Y3(loader.c, null, "BANNER", null, null, new Bundle()).S.i();
    }

    /**
     * Floating-point elements are cast down: id 181 truncates to an int, so 48000.7 becomes 48000,
     * and 17545 truncates to a long. The rest are narrowed to float in u, and unknown ids are
     * ignored.
     */
    public final void setDoubleElement(int fieldNumber, double doubleValue) {
        n6.e_2 videoPlayer = (n6.e_2) payload;
        if (fieldNumber == 181) {
            videoPlayer.u.O = (int) doubleValue;
        } else if (fieldNumber == 17545) {
            videoPlayer.s = (long) doubleValue;
        } else {
            switch (fieldNumber) {
                case 21969:
                    videoPlayer.u.C = (float) doubleValue;
                    break;
                case 21970:
                    videoPlayer.u.D = (float) doubleValue;
                    break;
                case 21971:
                    videoPlayer.u.E = (float) doubleValue;
                    break;
                case 21972:
                    videoPlayer.u.F = (float) doubleValue;
                    break;
                case 21973:
                    videoPlayer.u.G = (float) doubleValue;
                    break;
                case 21974:
                    videoPlayer.u.H = (float) doubleValue;
                    break;
                case 21975:
                    videoPlayer.u.I = (float) doubleValue;
                    break;
                case 21976:
                    videoPlayer.u.J = (float) doubleValue;
                    break;
                case 21977:
                    videoPlayer.u.K = (float) doubleValue;
                    break;
                case 21978:
                    videoPlayer.u.L = (float) doubleValue;
                    break;
                default:
                    switch (fieldNumber) {
                        case 30323:
                            videoPlayer.u.r = (float) doubleValue;
                            break;
                        case 30324:
                            videoPlayer.u.s = (float) doubleValue;
                            break;
                        case 30325:
                            videoPlayer.u.t = (float) doubleValue;
                            break;
                        default:
                            return;
                    }
            }
        }
    }

    /**
     * Handles binary elements: most copy size bytes into a new array on the current entry u, while
     * the two block ids are decoded in stages tracked by the player's G and J fields.
     */
    public final void parseBlockElement(int fieldNumber, int size, i_2 input) throws e0_2, EOFException {
        n6.e_2 videoPlayer = (n6.e_2) payload;
        SparseArray<n6.c_2> sparseObj = videoPlayer.c;

        if (!(fieldNumber == 161 || fieldNumber == 163)) {
            if (fieldNumber != 165) {
                if (fieldNumber != 16981) {
                    if (fieldNumber != 18402) {
                        if (fieldNumber != 21419) {
                            if (fieldNumber != 25506) {
                                // Any binary id not listed here stops the parse with an e0_2
                                // naming the id.
                                if (fieldNumber != 30322) {
                                    throw new e0_2(im.a_2.f(26, "Unexpected id: ", fieldNumber));
                                }
                                videoPlayer.u.u = new byte[size];
                                input.g(videoPlayer.u.u, 0, size, false);
                                return;
                            }
                            videoPlayer.u.j = new byte[size];
                            input.g(videoPlayer.u.j, 0, size, false);
                            return;
                        }
                        // The value is read into the end of a zeroed 4-byte buffer and then read
                        // back as an unsigned number: 2 bytes 0x1A 0x2B give 0x00001A2B. This only
                        // works when size is 4 or less.
                        Arrays.fill(videoPlayer.i.a, (byte) 0);
                        input.g(videoPlayer.i.a, 4 - size, size, false);
                        videoPlayer.i.z(0);
                        videoPlayer.w = (int) videoPlayer.i.p();
                        return;
                    }
                    byte[] data = new byte[size];
                    input.g(data, 0, size, false);
                    videoPlayer.u.i = new j6.v_2(1, data, 0, 0);
                    return;
                }
                videoPlayer.u.h = new byte[size];
                input.g(videoPlayer.u.h, 0, size, false);
                return;
            } else if (videoPlayer.G == 2) {
                int pastInt = videoPlayer.M;
                n6.c_2 sparseObj2 = sparseObj.get(pastInt);
                if (videoPlayer.P != 4 || !"V_VP9".equals(sparseObj2.b)) {
                    input.h(size);
                    return;
                }
                videoPlayer.n.w(size);
                input.g(videoPlayer.n.a, 0, size, false);
            }
            return;
        }
        int pastInt2 = videoPlayer.G;
        if (pastInt2 == 0) {
            n6.f_2 subVideoPlayer = videoPlayer.b;
            // Stage 0 reads the track number as a varint of up to 8 bytes; b.c then holds its byte
            // length N, which later size sums subtract.
            int parsingInt = (int) subVideoPlayer.c(input, false, true, 8);
            videoPlayer.M = parsingInt;
            videoPlayer.N = videoPlayer.b.c;
            videoPlayer.I = -9223372036854775807L;
            videoPlayer.G = 1;
            videoPlayer.g.v();
        }
        int pastInt3 = videoPlayer.M;
        n6.c_2 sparseObj3 = sparseObj.get(pastInt3);
        // Blocks for a track with no registered entry are skipped whole, minus the N bytes already
        // read, and the stage goes back to 0.
        if (sparseObj3 == null) {
            input.h(size - videoPlayer.N);
            videoPlayer.G = 0;
            return;
        }
        // Stage 1 reads the 3 header bytes that follow the track number: 2 bytes of relative time
        // and 1 byte of flags, whose bits 1 and 2 give the lacing type.
        if (videoPlayer.G == 1) {
            videoPlayer.e(input, 3);
            int track = 0;
            int position = 4;
            // Lacing type: 0 none, 1 Xiph, 2 fixed size, 3 EBML
            int lacing = (videoPlayer.g.a[2] & 6) >> 1;
            // Without lacing the block holds one sample: its size is what remains after the track
            // number and the 3 header bytes.
            if (lacing == 0) {
                videoPlayer.K = 1;
                int[] sizes = videoPlayer.L;
                if (sizes == null) {
                    sizes = new int[1];
                } else if (sizes.length < 1) {
                    // L is only replaced when it is too short, doubling its size as needed, so it
                    // can be reused across blocks; old values are not copied.
                    sizes = new int[Math.max(sizes.length * 2, 1)];
                }
                videoPlayer.L = sizes;
                videoPlayer.L[0] = size - videoPlayer.N - 3;
            } else {
                videoPlayer.e(input, 4);
                // The fourth header byte holds the lace count minus one, so 0 means one lace and
                // 255 means 256.
                videoPlayer.K = (videoPlayer.g.a[3] & 255) + 1;
                int[] sizes = videoPlayer.L;
                if (sizes == null) {
                    sizes = new int[videoPlayer.K];
                } else if (sizes.length < videoPlayer.K) {
                    sizes = new int[Math.max(sizes.length * 2, videoPlayer.K)];
                }
                videoPlayer.L = sizes;
                if (lacing != 2) {
                    if (lacing == 1) {
                        // Each lace size except the last is a run of bytes added together until a
                        // byte below 255 appears: 255 then 10 gives 265.
                        int laceIndex = 0;
                        int lastIndex;
                        while (true) {
                            lastIndex = videoPlayer.K - 1;
                            if (laceIndex >= lastIndex) {
                                break;
                            }
                            videoPlayer.L[laceIndex] = 0;
                            while (true) {
                                int next = position + 1;
                                videoPlayer.e(input, next);
                                int value = videoPlayer.g.a[position] & 255;
                                videoPlayer.L[laceIndex] = videoPlayer.L[laceIndex] + value;
                                position = next;
                                if (value != 255) {
                                    break;
                                }
                            }
                            track += videoPlayer.L[laceIndex];
                            laceIndex++;
                        }
                        // The last lace takes whatever remains of the block after the track
                        // number, the header and lace size bytes, and the earlier laces.
                        videoPlayer.L[lastIndex] = ((size - videoPlayer.N) - position) - track;
                    } else if (lacing == 3) {
                        int laceIndex = 0;
                        while (laceIndex < videoPlayer.K - 1) {
                            videoPlayer.L[laceIndex] = 0;
                            int next = position + 1;
                            videoPlayer.e(input, next);
                            // The number of leading zero bits in the first byte sets the varint's
                            // byte count, so a zero first byte has no length marker and cannot be
                            // decoded.
                            if (videoPlayer.g.a[position] == 0) {
                                throw new e0_2("No valid varint length mask found");
                            }
                            long parsingLong = 0;
                            int nextPosition = next;
                            for (int length = 0; length < 8; length++) {
                                int mask = 1 << (7 - length);
                                if ((videoPlayer.g.a[position] & mask) != 0) {
                                    int end = next + length;
                                    videoPlayer.e(input, end);
                                    // The marker bit is cleared and the following bytes are
                                    // appended big-endian; 0x81 alone decodes to 1, and 0x40 0x02
                                    // decodes to 2.
                                    parsingLong = videoPlayer.g.a[position] & 255 & ~mask;
                                    while (next < end) {
                                        parsingLong = (parsingLong << 8) | (videoPlayer.g.a[next] & 255);
                                        next++;
                                    }
                                    if (laceIndex > 0) {
                                        // Later laces store a signed difference to the previous size.
                                        parsingLong -= (1L << (length * 7 + 6)) - 1L;
                                    }
                                    nextPosition = end;
                                    break;
                                }
                            }
                            position = nextPosition;
                            // Lace sizes must fit in an int; a larger value, or a delta that is
                            // too far negative, rejects the block.
                            if (parsingLong < -2147483648L || parsingLong > 2147483647L) {
                                throw new e0_2("EBML lacing sample size out of range.");
                            }
                            int laceSize = (int) parsingLong;
                            int[] iArr = videoPlayer.L;
                            // Every lace after the first subtracts a bias of 2^(7n-1)-1, where n
                            // is the varint's byte count, and adds the previous size: the one-byte
                            // 0xBF gives 63 - 63 = 0, a copy of the previous size.
                            if (laceIndex != 0) {
                                laceSize += iArr[laceIndex - 1];
                            }
                            iArr[laceIndex] = laceSize;
                            track += laceSize;
                            laceIndex++;
                        }
                        videoPlayer.L[videoPlayer.K - 1] = ((size - videoPlayer.N) - position) - track;
                    } else {
                        throw new e0_2(im.a_2.f(36, "Unexpected lacing value: ", lacing));
                    }
                } else {
                    // Fixed-size lacing splits the rest of the block evenly: 100 bytes across 4
                    // laces gives 25 each, and integer division drops any remainder.
                    int iSize = ((size - videoPlayer.N) - 4) / videoPlayer.K;
                    Arrays.fill(videoPlayer.L, 0, videoPlayer.K, iSize);
                }
            }
            // The first header byte is sign-extended, so the relative time is signed: bytes 0xFF
            // 0xFE give -2. It is scaled by j and added to the current cluster time B.
            videoPlayer.H = videoPlayer.j((long) (videoPlayer.g.a[0] << 8 | (videoPlayer.g.a[1] & 255))) + videoPlayer.B;
            // Header flag bit 0x08 sets the sign bit of O. Bit 0 of O is set when the entry's d
            // equals 2, or for id 163 when flag bit 0x80 is set.
            videoPlayer.O = ((videoPlayer.g.a[2] & 8) == 8 ? Integer.MIN_VALUE : 0) | (sparseObj3.d == 2 || (fieldNumber == 163 && (videoPlayer.g.a[2] & 128) == 128) ? 1 : 0);
            videoPlayer.G = 2;
            videoPlayer.J = 0;
        }
        // For id 161 each lace goes through k and its returned size replaces the entry in L, and
        // the stage stays at 2; J is a field, so processing can continue from the same lace.
        if (fieldNumber != 163) {
            while (true) {
                int pastInt4 = videoPlayer.J;
                if (pastInt4 < videoPlayer.K) {
                    videoPlayer.L[videoPlayer.J] = videoPlayer.k(input, sparseObj3, videoPlayer.L[videoPlayer.J]);
                    videoPlayer.J++;
                } else {
                    return;
                }
            }
        } else {
            while (true) {
                int pastInt5 = videoPlayer.J;
                if (pastInt5 >= videoPlayer.K) {
                    videoPlayer.G = 0;
                    return;
                }
                int sampleSize = videoPlayer.k(input, sparseObj3, videoPlayer.L[videoPlayer.J]);
                // Each lace is passed to c with the block time plus J times the entry's e divided
                // by 1000; with e = 20000 the third lace (J = 2) is 40 later. G returns to 0 only
                // after the last lace.
                videoPlayer.c(sparseObj3, videoPlayer.H + ((long) ((videoPlayer.J * sparseObj3.e) / 1000)), videoPlayer.O, sampleSize, 0);
                videoPlayer.J++;
            }
        }
    }

    /**
     * A null category list gives the shared t_2.c; otherwise the same list is put into a Bundle
     * under "controlCategories" and passed to t_2 with that Bundle.
     */
    public final t_2 buildSelector() {
        ArrayList<String> stringList = (ArrayList) this.payload;
        if (stringList == null) {
            return t_2.c;
        }
        Bundle controlCatBundle = new Bundle();
        controlCatBundle.putStringArrayList("controlCategories", (ArrayList) this.payload);
        t_2 catBundle = new t_2(controlCatBundle, (ArrayList) this.payload);
        return catBundle;
    }

    public final void onDynamicGroupRoutesChanged(u1.p_2 controller, l_2 descriptor, Collection collection) {
        // Two controllers get different handling: the d controller updates route c from the
        // descriptor and passes the collection to it, while u with a non-null descriptor starts a
        // new connection attempt. Any other controller, or u with a null descriptor, returns at
        // once.
        if (controller != ((u1.b_2) this.payload).u || descriptor == null) {
            if (controller == ((u1.b_2) this.payload).d) {
                if (descriptor != null) {
                    ((u1.b_2) this.payload).j(((u1.b_2) this.payload).c, descriptor);
                }
                ((u1.b_2) this.payload).c.e(collection);
                return;
            }
            return;
        }
        // A fresh x_2 is created from provider t.a and the descriptor's id, with its unique id
        // looked up through b.
        w_2 provider = ((u1.b_2) this.payload).t.a;
        String routeId = descriptor.d();
        String uniqueId = ((u1.b_2) this.payload).b(provider, routeId);
        x_2 routeInfoObj = new x_2(provider, routeId, uniqueId, false);
        routeInfoObj.c(descriptor);
        if (((u1.b_2) this.payload).c == routeInfoObj) {
            return;
        }
        q_2 routeDiscovery = ((u1.b_2) this.payload).u;
        x_2 routeInfoBee = ((u1.b_2) this.payload).t;
        u1.v_2 v2DiscoverReq = ((u1.b_2) this.payload).e;

        // A pending request is cancelled only when neither i nor j is set: j is marked true and
        // its discovery gets h(0) and d(). The field is then cleared either way.
        if (v2DiscoverReq != null) {
            if (!v2DiscoverReq.i && !v2DiscoverReq.j) {
                v2DiscoverReq.j = true;
                q_2 routeDiscovery2 = v2DiscoverReq.a;
                if (routeDiscovery2 != null) {
                    routeDiscovery2.h(0);
                    routeDiscovery2.d();
                }
            }
            ((u1.b_2) this.payload).e = null;
        }
        ((u1.b_2) this.payload).e = new u1.v_2((u1.b_2) this.payload, routeInfoObj, routeDiscovery, 3, routeInfoBee, collection);
        ((u1.b_2) this.payload).e.a();
        ((u1.b_2) this.payload).t = null;
        ((u1.b_2) this.payload).u = null;
    }

    /**
     * Starts a w3.c_2 built with code 4 and the query, then reports true without waiting for it.
     */
    @Override
    public final boolean p(String query) {
        new w3.c_2(4, query).start();
        return true;
    }

    /**
     * Kind 18 style loaders use this to open the Uri through the ContentResolver payload, wrapped
     * in r3.a_2 with mode 0.
     */
    @Override
    public final r3.e_2 w(Uri uri) {
        return new r3.a_2((ContentResolver) this.payload, uri, 0);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((s_2) payload).I(fieldNumber, value);
    }

    /**
     * Passes the k_2 byte string to the s_2 writer whole; s_2.K does the length-delimited
     * encoding.
     */
    public final void writeBytes(int fieldNumber, k_2 value) throws IOException {
        ((s_2) payload).K(fieldNumber, value);
    }

    /**
     * Like encodeDouble, the raw 64-bit pattern is written as a fixed 64-bit field.
     */
    public final void writeDouble(int fieldNumber, double d) throws IOException {
        ((s_2) payload).O(fieldNumber, Double.doubleToRawLongBits(d));
    }

}
