/*
 * Gathers static Android helpers (intent launching, fragment and bundle-saver construction, key
 * offset calculation, event message parsing, file text I/O, input-method text deletion, lifecycle
 * wiring and image loading) with instance methods that satisfy many interfaces using fixed,
 * pass-through or empty behaviour. The static helpers share no state apart from the lazily built
 * BitmapMemoryCache.instance used for images. The intent helpers all end in startActivitySafely,
 * and decode feeds parseEventMessage.
 */
package app.heartbeat;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import app.tasks.ComposingSpan;
import app.tasks.HistoryMenuItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.MyKeyInfo;

import app.functional.ValueConsumer;

import app.disposable.ServiceSpec;

import search.ResultType;
import search.SearchCategory;
import search.SearchResultFragment2;

import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokeplus.R;

import app.sync2.SyncHandler;
import app.sync2.TextFiles;

import app.playback.BitmapMemoryCache;
import app.playback.ImageLoadJob;

import runtime.Closeables;
import runtime.Intrinsics;

import v1.EnumValueType;
import v1.ParcelableArrayValueType;
import v1.ParcelableValueType;
import v1.SerializableArrayValueType;
import v1.SerializableValueType;
import v1.ValueType;

import charsets.CharsetHolder;
import streams.StreamUtil;
import text.ToStringHelper;
import results.PendingResults;

import bitmaps.BitmapRecycler;
import bytes.ByteReader;
import components.Factory;
import emsg.EventMessageEntry;
import hooks.PlatformHook;
import keys.KeyUpdater;
import listeners.StateListener;
import loading.LoadListener;
import lookup.AdsInitializer;
import metadata.MetadataBuffer;
import metadata.MetadataBundle;
import metadata.MetadataParser;
import timing.TimeAdjuster;

public class AndroidHelpers
implements StateListener,
PlatformHook,
Factory,
TimeAdjuster,
SyncHandler,
KeyUpdater,
BitmapRecycler,
LoadListener,
MetadataParser,
ValueConsumer {
    /**
     * A single shared instance slot, typed as this class.
     */
    public static AndroidHelpers instance;

    public static void startActivitySafely(Context context, Intent intent) {
        IntentLauncher.startActivitySafely(context, intent);
    }

    public static void openUrl(Context context, String url) {
        IntentLauncher.openUrl(context, url);
    }

    public static void composeEmail(Context context, String[] recipients, String subject, String body) {
        IntentLauncher.composeEmail(context, recipients, subject, body);
    }

    public static void openStoreListing(Context context, String packageName) {
        IntentLauncher.openStoreListing(context, packageName);
    }

    public static SearchResultFragment2 newSearchResultFragment(ResultType resultType, SearchCategory searchCategory, PlaylistItem playlistItem) {
        return factory.ResultFragmentFactory.newSearchResultFragment(resultType, searchCategory, playlistItem);
    }

    public static ValueType createBundleSaver(Class type, boolean isArray) {
        ValueType result;
        // Order matters: a type that is both Parcelable and Serializable gets a Parcelable saver.
        // Enum types only match when isArray is false; enum arrays fall through to the
        // Serializable branch, since Enum implements Serializable. Types matching none give null.
        if (Parcelable.class.isAssignableFrom(type)) {
            result = !isArray ? new ParcelableValueType(type) : new ParcelableArrayValueType(type);
        } else {
            ValueType fallback;
            Class candidate = Enum.class;
            boolean assignable = candidate.isAssignableFrom(type);
            if (assignable && !isArray) {
                fallback = new EnumValueType(type);
                result = fallback;
            } else {
                candidate = Serializable.class;
                assignable = candidate.isAssignableFrom(type);
                if (assignable) {
                    fallback = !isArray ? new SerializableValueType(type) : new SerializableArrayValueType(type);
                    result = fallback;
                } else {
                    result = null;
                }
            }
        }
        return result;
    }

    public void onEnabledChanged(boolean enabled) {
    }

    @Override
    public void accept(Object value) {
        ServiceSpec serviceSpec = (ServiceSpec)value;
    }

    public static MyKeyInfo computePitchOffset(int rangeLow, int rangeHigh, int targetLow, int targetHigh) {
        return BestKey.computePitchOffset(rangeLow, rangeHigh, targetLow, targetHigh);
    }

    /**
     * Fields are read in stream order: two null-terminated strings, then two longs; everything
     * from the reader's position up to its limit is copied as the message data.
     */
    public static EventMessageEntry parseEventMessage(ByteReader reader) {
        String schemeId = reader.readNullTerminatedString();
        // getClass() throws NullPointerException if the reader returned null, so a missing string
        // fails here rather than later.
        schemeId.getClass();
        String value = reader.readNullTerminatedString();
        value.getClass();
        long duration = reader.readLong();
        long id = reader.readLong();
        byte[] messageData = Arrays.copyOfRange(reader.data, reader.position, reader.limit);
        return new EventMessageEntry(schemeId, value, duration, id, messageData);
    }

    public void onPrefetchChanged(boolean enabled) {
    }

    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        Intrinsics.checkParameter(activity, "activity");
        Intrinsics.checkParameter(event, "event");
        Object owner = activity;
        // Activities that are not LifecycleOwners, or whose lifecycle is not a LifecycleRegistry,
        // are left untouched.
        if (!(owner instanceof LifecycleOwner)) return;
        Object lifecycle = ((LifecycleOwner)owner).getLifecycle();
        if (!(lifecycle instanceof LifecycleRegistry)) return;
        ((LifecycleRegistry)lifecycle).handleLifecycleEvent(event);
    }

    /**
     * Decodes the file with CharsetHolder.DEFAULT and reads it whole. The reader is closed on both
     * paths, and the read failure is passed to closeFinally on the failure path.
     */
    public static String readFileText(String path) {
        try {
            File file = new File(path);
            Charset charset = CharsetHolder.DEFAULT;
            Intrinsics.checkParameter(charset, "charset");
            InputStreamReader reader = new InputStreamReader(new FileInputStream(file), charset);
            String text;
            try {
                text = StreamUtil.readText(reader);
            } catch (Throwable failure) {
                try {
                    throw failure;
                } finally {
                    Closeables.closeFinally(reader, failure);
                }
            }
            Closeables.closeFinally(reader, null);
            return text;
        } catch (Throwable undeclared) {
            // sneakyThrow itself throws, so any Throwable, checked IOException included, escapes
            // this method undeclared; the throw keyword only satisfies the compiler.
            throw AndroidHelpers.sneakyThrow(undeclared);
        }
    }

    public boolean shouldUseFallback() {
        return false;
    }

    public void onRetainChanged(boolean enabled) {
    }

    public boolean shouldSkipMethod(Method method) {
        return false;
    }

    public InputFilter[] applyInputFilters(InputFilter[] inputFilterArray) {
        return inputFilterArray;
    }

    /**
     * Always throws, so callers must not route default methods here.
     */
    public Object invokeDefaultMethod(Method method, Class declaringClass, Object proxy, Object[] args) throws Throwable {
        throw new AssertionError();
    }

    public void onCacheChanged(boolean enabled) {
    }

    @Override
    public void handle(int code, Object value) {
        switch (code) {
            case 6: 
            case 7: 
            case 8: {
                Throwable throwable = (Throwable)value;
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Labels are 1-based: index 0 gives "parameter #1".
     */
    public String parameterLabel(Method method, int index) {
        return "parameter #" + (index + 1);
    }

    public static String writeEventDataToFile(Context context, String eventData) {
        return EventDataFiles.writeEventDataToFile(context, eventData);
    }

    /**
     * Returns true only when something was deleted, which needs a caret (a selection with equal
     * start and end), non-negative lengths, and a ComposingSpan overlapping the computed range. In
     * code point mode lengths count whole code points; otherwise they count chars and are clamped
     * to the text.
     */
    public static boolean deleteSurroundingText(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        Object lock = HistoryMenuItem.lock;
        boolean deleted = false;
        if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            if (start != -1 && end != -1 && start == end) {
                int rangeEnd;
                if (inCodePoints) {
                    // Walks back over whole code points; a broken surrogate pair marks the range invalid (-1)
                    int remainingBefore = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    startFound: {
                        // Example: in "ab" followed by one surrogate-pair character and "c", a
                        // caret at index 4 with beforeLength 1 steps back over the low surrogate
                        // at 3, then the high surrogate at 2, counting one code point, so start
                        // becomes 2.
                        if (start >= 0 && textLength >= start && remainingBefore >= 0) {
                            scanBackward: while (true) {
                                boolean awaitingHigh = false;
                                while (true) {
                                    // Breaking out of the inner loop resets awaitingHigh in the
                                    // outer loop, so each counted pair starts a fresh check.
                                    if (remainingBefore == 0) {
                                        break startFound;
                                    }
                                    // Reaching the start of the text stops the walk at 0 with
                                    // fewer code points deleted, unless it ends between a low
                                    // surrogate and its missing high one.
                                    if (--start < 0) {
                                        if (awaitingHigh) {
                                            break scanBackward;
                                        }
                                        start = 0;
                                        break startFound;
                                    }
                                    char current = editable.charAt(start);
                                    if (awaitingHigh) {
                                        if (!Character.isHighSurrogate(current)) {
                                            break scanBackward;
                                        }
                                        remainingBefore--;
                                        break;
                                    }
                                    // A plain char counts as one code point on its own.
                                    if (!Character.isSurrogate(current)) {
                                        remainingBefore--;
                                        continue;
                                    }
                                    // Seen moving backward, a high surrogate with no low one after
                                    // it is a broken pair.
                                    if (Character.isHighSurrogate(current)) {
                                        break scanBackward;
                                    }
                                    awaitingHigh = true;
                                }
                            }
                        }
                        start = -1;
                    }
                    // Walks forward over whole code points in the same way
                    int remainingAfter = Math.max(afterLength, 0);
                    rangeEnd = editable.length();
                    endFound: {
                        if (end >= 0 && rangeEnd >= end && remainingAfter >= 0) {
                            scanForward: while (true) {
                                boolean awaitingLow = false;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        rangeEnd = end;
                                        break endFound;
                                    }
                                    // Running past the text end leaves rangeEnd at the text
                                    // length, except in the middle of a pair, which is invalid.
                                    if (end >= rangeEnd) {
                                        if (awaitingLow) {
                                            break scanForward;
                                        }
                                        break endFound;
                                    }
                                    char current = editable.charAt(end);
                                    if (awaitingLow) {
                                        if (!Character.isLowSurrogate(current)) {
                                            break scanForward;
                                        }
                                        remainingAfter--;
                                        end++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(current)) {
                                        remainingAfter--;
                                        end++;
                                        continue;
                                    }
                                    // A low surrogate met before its high one is a broken pair.
                                    if (Character.isLowSurrogate(current)) {
                                        break scanForward;
                                    }
                                    // The high surrogate is passed over without counting; the code
                                    // point is counted once its low surrogate is confirmed.
                                    end++;
                                    awaitingLow = true;
                                }
                            }
                        }
                        rangeEnd = -1;
                    }
                    // Any broken surrogate pair cancels the whole deletion and returns false.
                    if (start == -1 || rangeEnd == -1) {
                        return deleted;
                    }
                } else {
                    start = Math.max(start - beforeLength, 0);
                    rangeEnd = Math.min(end + afterLength, editable.length());
                }
                // getSpans returns composing spans overlapping the range; with none, nothing is
                // deleted and false is returned.
                ComposingSpan[] spans = editable.getSpans(start, rangeEnd, ComposingSpan.class);
                if (spans != null && spans.length > 0) {
                    for (ComposingSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // The range grows to cover every overlapping composing span, so a partly
                        // covered composition is deleted entirely.
                        start = Math.min(spanStart, start);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    // Span bounds may lie outside the text, so the final range is clamped to 0 and
                    // the text length.
                    int from = Math.max(start, 0);
                    int to = Math.min(rangeEnd, editable.length());
                    // The deletion is wrapped in a batch edit on the connection.
                    connection.beginBatchEdit();
                    editable.delete(from, to);
                    connection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    public static void attachLifecycleReporter(Activity activity) {
        Intrinsics.checkParameter(activity, "activity");
        // From API 29 lifecycle callbacks are registered on the activity; the fragment below is
        // added on every API level.
        if (Build.VERSION.SDK_INT >= 29) {
            activity.registerActivityLifecycleCallbacks(new androidx.lifecycle.a1_2());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag lookup keeps repeated calls from adding a second fragment to the same activity.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction()
                    .add(new androidx.lifecycle.b1_2(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag")
                    .commit();
            // Executes the commit at once so the fragment is attached before this method returns.
            fragmentManager.executePendingTransactions();
        }
    }

    public static void loadImage(LifecycleOwner lifecycleObserver, AppCompatImageView view, String url, int placeholder) {
        ImageLoader.loadImage(lifecycleObserver, view, url, placeholder);
    }

    /**
     * Always reports no matching activities.
     */
    public List queryIntentActivities(PackageManager packageManager, Intent intent) {
        return Collections.emptyList();
    }

    /**
     * obtain and obtainDirty both allocate a new bitmap every time rather than reusing released
     * ones.
     */
    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        // The bitmap is recycled here, so callers must not draw or read it after release.
        bitmap.recycle();
    }

    @Override
    public Bitmap obtainDirty(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(width, height, config);
    }

    @Override
    public void invalidate() {
    }

    /**
     * Always throws; there is no legacy path for provider info.
     */
    public ProviderInfo getProviderInfoLegacy(ResolveInfo resolveInfo) {
        throw new IllegalStateException("Unable to get provider info prior to API 19");
    }

    @Override
    public String resolve(String first, String second) {
        return null;
    }

    public void onReset() {
    }

    @Override
    public long adjust(long value) {
        return value;
    }

    @Override
    public void clearMemory() {
    }

    @Override
    public void trimMemory(int level) {
    }

    /**
     * PackageManager throws NameNotFoundException for an unknown package; the flag argument is
     * passed through unchanged.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, 64).signatures;
    }

    @Override
    public Object create(AdsInitializer container) {
        // Component creation is handed to AnalyticsConnectorRegistrar with the container.
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
    }

    @Override
    public MetadataBundle decode(MetadataBuffer buffer) {
        ByteBuffer data = buffer.data;
        // array() needs an array-backed ByteBuffer and throws otherwise; the reader is bounded by
        // the buffer's limit.
        byte[] bytes = data.array();
        int limit = data.limit();
        return new MetadataBundle(AndroidHelpers.parseEventMessage(new ByteReader(bytes, limit)));
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so the original exception is thrown unchanged
        // and the method never returns.
        throw (T) thrown;
    }
}
