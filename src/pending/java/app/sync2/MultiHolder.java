/*
 * Gathers unrelated behaviours in one class. The data field holds the single collaborator each
 * method casts to its own type: an EnumMap keyed by FreeLimitRepository (its GL index buffer role is
 * gles.IndexBuffer), a Stack for rope balancing, a Sink, an EngineWrapper, a NavigationBar, a
 * ClientStream or an AppMeasurement. Only the constructor and toString switch on kind. Every other
 * method assumes data already holds the matching type, so using the wrong instance throws
 * ClassCastException. The EnumMap round-trips through fromBitString and toString, and trackSession
 * and checkForeground both lead into startSession.
 */
package app.sync2;

import analytics.EventLogger;

import android.app.ActivityManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import breadcrumbs.SinkRegistrar;

import bytes.ByteSequence;
import bytes.RopeSequence;

import calls.Call;
import calls.CallAdapter;
import calls.CallFuture;

import com.google.android.gms.internal.ads.ys0;
import com.google.firebase.components.ComponentDiscoveryService;

import core.InsetsCompat;

import crash.LogTask;
import crash.ReportController;
import crash.ReportCore;
import crash.Sink;

import crypto.CipherSource;
import crypto.EngineWrapper;

import encoding.BaseEncoder;

import headers.Headers;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Stack;

import javax.crypto.NoSuchPaddingException;

import jp.co.renbezo.karaokejoysound.MainActivity;
import jp.co.renbezo.karaokejoysound.ui.search.SearchFragment;
import jp.co.renbezo.karaokeplus.R;

import lang.ListHelpers;
import lang.NullChecks;

import listeners.BoundListener;

import log.Logger;

import material.InsetsListener;

import menu.MenuBuilder;
import menu.MenuListener;

import names.DestinationNames;

import navbar.NavigationBar;
import navbar.ReselectedListener;
import navbar.SelectedListener;

import navigation.ActivityDestination;
import navigation.Destination;
import navigation.DestinationGraph;
import navigation.NavOptionsBuilder;
import navigation.NavigationController;
import navigation.NavigationOptions;
import navigation.StartDestinationStep;

import navigationui.NavigationHelpers;

import org.json.JSONException;
import org.json.JSONObject;

import sequences.SequenceBuilders;
import sequences.SequenceOps;

import support.RelativePadding;
import support.ResultCallback;

import tasks.Continuation;
import tasks.Task;

import tracing.TraceScope;
import tracing.Tracing;

import transport.ClientStream;
import transport.StreamState;

import util.Clock;

import widgets.VisibilityCallback;

public final class MultiHolder
        implements InsetsListener,
        MenuListener,
        CipherSource,
        SinkRegistrar,
        EventLogger,
        Continuation,
        CallAdapter {

    /**
     * Set by the constructors and read by the int constructor and toString; 0 means the EnumMap
     * form and 13 the Field form.
     */
    public int kind;
    /**
     * Mutable because setEventSink replaces it after construction; logEvent reads it back as a
     * Sink.
     */
    public Object data;

    /**
     * Builds kind 9 with the ComponentDiscoveryService class object as data.
     */
    public MultiHolder() {
        this(9, ComponentDiscoveryService.class);
    }

    /**
     * Allocates data to suit kind; kind 10 leaves data null until something assigns it.
     */
    public MultiHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                break;
            // Empty stack used by pushByteString to build a balanced rope.
            case 18:
                data = new Stack();
                break;
            // Any other kind, including 0, starts with an empty EnumMap, which toString renders as
            // all UNSET.
            default:
                data = new EnumMap(FreeLimitRepository.class);
        }
    }

    public MultiHolder(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    /**
     * The argument is discarded; the result is always a kind 18 instance with an empty stack.
     */
    public MultiHolder(Object ignored) {
        this(18);
    }

    /**
     * Rejects null up front so toString's case 13 never sees a null Field.
     */
    public MultiHolder(Field field) {
        this.kind = 13;
        Objects.requireNonNull(field);
        this.data = field;
    }

    /**
     * Copies the entries into a new map, so later changes to the caller's map do not reach this
     * holder.
     */
    public MultiHolder(EnumMap map) {
        this.kind = 0;
        EnumMap copy = new EnumMap(FreeLimitRepository.class);
        this.data = copy;
        copy.putAll(map);
    }

    public MultiHolder(EngineWrapper wrapper) {
        this(8, wrapper);
    }

    public static MultiHolder wrap(View view) {
        return new MultiHolder(16, (ConstraintLayout) view);
    }

    /**
     * Each bundle entry is copied with JSONObject.put, so a value JSONObject refuses makes this
     * throw JSONException. The result looks like {"name":"x","parameters":{"k":1}}, though JSON
     * key order is not fixed.
     */
    public static String toJsonEvent(String eventName, Bundle eventData) throws JSONException {
        JSONObject obj = new JSONObject();
        JSONObject params = new JSONObject();
        for (String key : eventData.keySet()) {
            params.put(key, eventData.get(key));
        }
        obj.put("name", eventName);
        obj.put("parameters", params);
        return obj.toString();
    }

    /**
     * Reverses toString case 0: a leading '1', then one code character per FreeLimitRepository
     * value in declaration order.
     */
    public static MultiHolder fromBitString(String bits) {
        EnumMap defaultMap = new EnumMap(FreeLimitRepository.class);
        int idx = 1;
        // Too short a string or a first character other than '1' yields an empty map instead of an
        // exception.
        if (bits.length() < FreeLimitRepository.values().length + 1 || bits.charAt(0) != '1') {
            return new MultiHolder(0);
        }
        // idx starts at 1 to skip the leading marker, so the n-th enum value reads character n.
        for (FreeLimitRepository type : FreeLimitRepository.values()) {
            char status = bits.charAt(idx);
            idx += 1;
            // A character that matches no FreeLimitViewModel code maps to UNSET rather than
            // failing.
            FreeLimitViewModel match = FreeLimitViewModel.UNSET;
            for (FreeLimitViewModel source : FreeLimitViewModel.values()) {
                if (source.code == status) {
                    match = source;
                    break;
                }
            }
            defaultMap.put(type, match);
        }
        return new MultiHolder(defaultMap);
    }

    /**
     * Adds the system window's bottom inset and horizontal insets onto the padding object passed
     * in, mutating it, then applies it. The insets are returned unchanged so other listeners still
     * see them.
     */
    @Override
    public InsetsCompat applyWindowInsets(View view, InsetsCompat insets, RelativePadding initialPadding) {
        initialPadding.bottom += insets.getSystemWindowInsetBottom();
        boolean isRtl = view.getLayoutDirection() == 1;
        int systemWindowInsetLeft = insets.getSystemWindowInsetLeft();
        int systemWindowInsetRight = insets.getSystemWindowInsetRight();
        // In right-to-left layout the start edge is the right side, so the right inset is added to
        // start and the left inset to end.
        initialPadding.start += isRtl ? systemWindowInsetRight : systemWindowInsetLeft;
        initialPadding.end += isRtl ? systemWindowInsetLeft : systemWindowInsetRight;
        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom);
        return insets;
    }

    @Override
    public Task toTask(Object discard) {
        Void ignored = (Void) discard;
        return ys0.e(true);
    }

    /**
     * Stores the sink that logEvent later reads; the isLoggable result is not used.
     */
    @Override
    public void setEventSink(Sink sink) {
        data = sink;
        Logger.DEFAULT.isLoggable(3);
    }

    /**
     * Tries the named providers in order, returning the first instance that EngineWrapper creates.
     * Providers that are not installed are skipped.
     */
    @Override
    public Object getCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        for (int i = 0; i < 2; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception lastException = null;
        // A failure from one provider is caught so the next can be tried.
        for (Object provider : providers) {
            try {
                return ((EngineWrapper) data).getInstance(algorithm, (Provider) provider);
            } catch (Exception e) {
                if (lastException == null) {
                    lastException = e;
                }
            }
        }
        // Reached only if no listed provider succeeded; this last attempt passes a null provider
        // and its exception propagates.
        return ((EngineWrapper) data).getInstance(algorithm, null);
    }

    /**
     * Returns the future at once; the call completes later through the enqueued ResultCallback,
     * which holds both this adapter and the future.
     */
    @Override
    public Object toFuture(Call call) {
        CallFuture future = new CallFuture(call);
        call.enqueue(new ResultCallback(this, 1, future));
        return future;
    }

    @Override
    public Type getType() {
        return (Type) data;
    }

    /**
     * Does nothing until setEventSink has stored a sink.
     */
    @Override
    public void logEvent(String tag, Bundle data) {
        Sink sink = (Sink) this.data;
        if (sink == null) {
            return;
        }
        try {
            String payload = toJsonEvent(tag, data);
            String message = "$A$:" + payload;
            ReportCore core = sink.core;
            long now = System.currentTimeMillis();
            ReportController controller = core.controller;
            controller.getClass();
            // Timestamps are relative to the core's start; a start time of 2000 and now of 5000
            // give 3000.
            long at = now - core.startTime;
            LogTask event = new LogTask(controller, at, message);
            controller.worker.submit(event);
        } catch (JSONException e) {
            Logger.DEFAULT.isLoggable(5);
        }
    }

    @Override
    public void onMenuClosed(MenuBuilder menu) {
    }

    /**
     * data must be a NavigationBar. If the tapped item is already selected and a reselect listener
     * exists, the reselect branch runs; otherwise navigation goes through the selected listener.
     */
    @Override
    public boolean onNavItemSelected(MenuBuilder menu, MenuItem item) {
        if (((NavigationBar) data).reselectedListener != null && item.getItemId() == ((NavigationBar) data).getSelectedItemId()) {
            ReselectedListener host = ((NavigationBar) data).reselectedListener;
            MainActivity activity = (MainActivity) ((BoundListener) host).target;
            NullChecks.checkParameter(activity, "this$0");
            // Only the home item does anything on reselect; other reselected items just return
            // true.
            if (item.getItemId() == R.id.home_navigation) {
                try {
                    List stack = activity.a.a().c.f();
                    NullChecks.checkExpression(stack, "getFragments(...)");
                    // Takes the first fragment from the list the activity returns and searches its
                    // child fragments.
                    androidx.fragment.app.g0_2 navHost = (androidx.fragment.app.g0_2) ListHelpers.first(stack);
                    try {
                        List fragments = navHost.getChildFragmentManager().c.f();
                        Iterator iterator = fragments.iterator();
                        while (iterator.hasNext()) {
                            androidx.fragment.app.g0_2 child = (androidx.fragment.app.g0_2) iterator.next();
                            // Only the first SearchFragment found is cleared. Any exception is
                            // printed and the method still returns true.
                            if (!(child instanceof SearchFragment)) continue;
                            ((SearchFragment) child).clearSearchWord();
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
            }
            return true;
        }
        // With no selection listener the method returns false, rejecting the selection.
        SelectedListener listener = ((NavigationBar) data).selectedListener;
        if (listener == null) {
            return false;
        }
        NavigationController controller = (NavigationController) ((BoundListener) listener).target;
        NullChecks.checkParameter(controller, "$navController");
        NullChecks.checkParameter(item, "item");
        // Single-top with state restoration avoids stacking a second copy of a destination.
        NavOptionsBuilder opts = new NavOptionsBuilder();
        opts.launchSingleTop = true;
        opts.restoreState = true;
        Destination dest = controller.getCurrentDestination();
        NullChecks.checkNotNull(dest);
        DestinationGraph graph = dest.parent;
        NullChecks.checkNotNull(graph);
        Object node = graph.findNode(item.getItemId(), graph, false);
        // The item's target node decides the animation resources: activity destinations use the
        // anim set, others the animator set.
        if (node instanceof ActivityDestination) {
            opts.enterAnim = R.anim.nav_default_enter_anim;
            opts.exitAnim = R.anim.nav_default_exit_anim;
            opts.popEnterAnim = R.anim.nav_default_pop_enter_anim;
            opts.popExitAnim = R.anim.nav_default_pop_exit_anim;
        } else {
            opts.enterAnim = R.animator.nav_default_enter_anim;
            opts.exitAnim = R.animator.nav_default_exit_anim;
            opts.popEnterAnim = R.animator.nav_default_pop_enter_anim;
            opts.popExitAnim = R.animator.nav_default_pop_exit_anim;
        }
        // Only when none of the masked order bits are set does the back stack get popped to the
        // graph's deepest start destination. The popped state is saved and that destination is
        // kept.
        if ((item.getOrder() & 196608) == 0) {
            DestinationGraph curGraph = controller.getGraph();
            // Follows start destinations from the root graph and takes the last one reached.
            opts.popUpToId = ((Destination) SequenceOps.last(SequenceBuilders.generate(StartDestinationStep.INSTANCE, curGraph))).id;
            opts.popUpToRoute = null;
            opts.popUpToInclusive = false;
            opts.popUpToSaveState = true;
        }
        NavigationOptions options = opts.build();
        try {
            controller.navigate(item.getItemId(), null, options);
            Destination newDest = controller.getCurrentDestination();
            if (newDest == null) {
                return true;
            }
            boolean matched = NavigationHelpers.matchDestination(newDest, item.getItemId());
            if (!matched) {
                return true;
            }
        } catch (IllegalArgumentException err) {
            DestinationNames.getDisplayName(controller.context, item.getItemId());
            Objects.toString(controller.getCurrentDestination());
            return true;
        }
        return false;
    }

    /**
     * data must be the Stack. Balanced leaves are merged into the stack by length, with smaller
     * neighbours folded in so the final rope stays shallow. Unbalanced ropes are split and their
     * halves pushed in order.
     */
    public void pushByteString(ByteSequence node) {
        if (node.isBalanced()) {
            int length = node.size();
            int[] l = RopeSequence.MIN_LENGTH_BY_DEPTH;
            // A negative binarySearch result is turned into the index of the largest table entry
            // not above the length; for example, -4 gives insertion point 3, so index 2.
            int index = Arrays.binarySearch(l, length);
            if (index < 0) {
                index = -(index + 1) - 1;
            }
            // The next entry up is the length this node's depth class must reach; a stack top
            // shorter than that must merge before pushing.
            int threshold = RopeSequence.MIN_LENGTH_BY_DEPTH[index + 1];
            if (!((Stack) this.data).isEmpty() && ((ByteSequence) ((Stack) this.data).peek()).size() < threshold) {
                int smallerThreshold = RopeSequence.MIN_LENGTH_BY_DEPTH[index];
                ByteSequence left = (ByteSequence) ((Stack) this.data).pop();
                // Earlier stack entries go on the left so the bytes keep their original order.
                while (!((Stack) this.data).isEmpty() && ((ByteSequence) ((Stack) this.data).peek()).size() < smallerThreshold) {
                    ByteSequence node1 = (ByteSequence) ((Stack) this.data).pop();
                    left = new RopeSequence(node1, left);
                }
                RopeSequence current = new RopeSequence(left, node);
                // Keeps absorbing stack entries shorter than the next threshold for the growing
                // rope's own length, recomputed each round.
                while (!((Stack) this.data).isEmpty()) {
                    int[] l2 = RopeSequence.MIN_LENGTH_BY_DEPTH;
                    int currentIndex = Arrays.binarySearch(l2, current.totalLength);
                    if (currentIndex < 0) {
                        currentIndex = -(currentIndex + 1) - 1;
                    }
                    int needed = RopeSequence.MIN_LENGTH_BY_DEPTH[currentIndex + 1];
                    if (!(((ByteSequence) ((Stack) this.data).peek()).size() < needed)) {
                        break;
                    }
                    ByteSequence node2 = (ByteSequence) ((Stack) this.data).pop();
                    current = new RopeSequence(node2, current);
                }
                ((Stack) this.data).push(current);
            } else {
                ((Stack) this.data).push(node);
            }
        } else if (node instanceof RopeSequence) {
            // Left is pushed before right so the sequence order is preserved.
            RopeSequence rope = (RopeSequence) node;
            pushByteString(rope.left);
            pushByteString(rope.right);
        } else {
            // Any ByteSequence that is neither balanced nor a RopeSequence is rejected.
            String className = String.valueOf(node.getClass());
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found " + className);
        }
    }

    /**
     * The callback is notified with 0 whether or not the view was changed.
     */
    public void onHide(View view) {
        // A view with no parent is left as it is.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((VisibilityCallback) data).onVisibilityChanged(0);
    }

    /**
     * data must be a ClientStream. The tracing scope is closed on both paths; if closing fails
     * after an error, that failure is attached to the original as suppressed.
     */
    public void sendRequest(Headers headers, byte[] payload) {
        Tracing.start();
        TraceScope scope = TraceScope.INSTANCE;
        try {
            ClientStream stream = (ClientStream) data;
            // For a method whose full name is svc/M, the path is /svc/M.
            String path = "/" + stream.method.fullName;
            // A payload switches the stream to GET and travels Base64-encoded in the query string,
            // such as /svc/M?<encoded>.
            if (payload != null) {
                stream.useGet = true;
                path = path + "?" + BaseEncoder.BASE64.encode(payload);
            }
            // Starting under the state lock keeps the start from interleaving with other updates
            // that use that lock.
            synchronized (stream.state.lock) {
                StreamState.start(stream.state, headers, path);
            }
        } catch (Throwable e) {
            try {
                scope.close();
            } catch (Throwable e1) {
                e.addSuppressed(e1);
            }
            throw e;
        }
        scope.close();
    }

    /**
     * Must run on the measurement thread after initialization.
     */
    public void trackSession(long time, boolean flag) {
        ((AppMeasurement) data).checkThread();
        ((AppMeasurement) data).checkInitialized();
        // When prefs report the session expired at this time, a new session is marked pending and
        // the store is reset.
        if (((AppMeasurement) data).getPrefs().isExpired(time)) {
            ((AppMeasurement) data).getPrefs().sessionPending.set(true);
            ((AppMeasurement) data).getStore().reset();
        }
        ((AppMeasurement) data).getPrefs().lastActivity.set(time);
        // The pending flag may also have been left set by an earlier call, for example by
        // checkForeground while the app was in the background.
        if (((AppMeasurement) data).getPrefs().sessionPending.get()) {
            startSession(time);
        }
    }

    /**
     * Kind 0 renders the map in the format fromBitString parses; kind 13 delegates to the Field;
     * others use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                StringBuilder builder = new StringBuilder("1");
                for (FreeLimitRepository type : FreeLimitRepository.values()) {
                    FreeLimitViewModel safeValue = (FreeLimitViewModel) ((EnumMap) data).get(type);
                    // Types with no entry are written as UNSET so the string always has one
                    // character per enum value.
                    if (safeValue == null) {
                        safeValue = FreeLimitViewModel.UNSET;
                    }
                    builder.append(safeValue.code);
                }
                return builder.toString();
            }
            case 13:
                return ((Field) data).toString();
        }
        return super.toString();
    }

    /**
     * -30 maps to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to INITIALIZATION and any other code
     * to UNSET; any earlier entry for the type is overwritten.
     */
    public void setConsentFromCode(FreeLimitRepository type, int status) {
        FreeLimitViewModel source = FreeLimitViewModel.UNSET;
        if (status == -30) {
            source = FreeLimitViewModel.TCF;
        } else if (status == -20) {
            source = FreeLimitViewModel.API;
        } else if (status == -10) {
            source = FreeLimitViewModel.MANIFEST;
        } else if (status == 0) {
            source = FreeLimitViewModel.API;
        } else if (status == 30) {
            source = FreeLimitViewModel.INITIALIZATION;
        }
        ((EnumMap) data).put(type, source);
    }

    /**
     * Stores the source as given, replacing any earlier entry for the type.
     */
    public void setConsent(FreeLimitRepository type, FreeLimitViewModel source) {
        ((EnumMap) data).put(type, source);
    }

    /**
     * Only an expired session is acted on; it is marked pending, and started at once only if the
     * process reports foreground importance.
     */
    public void checkForeground() {
        ((AppMeasurement) data).checkThread();
        MeasurementPrefs prefs = ((AppMeasurement) data).getPrefs();
        Clock clock = (Clock) ((AppMeasurement) data).getClock();
        long currentTimeMillis = System.currentTimeMillis();
        clock.getClass();
        if (prefs.isExpired(currentTimeMillis)) {
            ((AppMeasurement) data).getPrefs().sessionPending.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // If the process is not in the foreground, the pending flag stays set, so a later
            // trackSession will start the session.
            if (runningAppProcessInfo.importance == 100) {
                ((AppMeasurement) data).getLog().verbose.log("Detected application was in foreground");
                Clock clock2 = (Clock) ((AppMeasurement) data).getClock();
                long currentTimeMillis2 = System.currentTimeMillis();
                clock2.getClass();
                startSession(currentTimeMillis2);
            }
        }
    }

    /**
     * A disabled scheduler returns before anything is written, leaving any pending flag as it was.
     */
    public void startSession(long time) {
        ((AppMeasurement) data).checkThread();
        if (!((TaskScheduler) ((AppMeasurement) data).scheduler).isEnabled()) {
            return;
        }
        ((AppMeasurement) data).getPrefs().lastActivity.set(time);
        Clock clock = (Clock) ((AppMeasurement) data).getClock();
        clock.getClass();
        long elapsed = SystemClock.elapsedRealtime();
        ((AppMeasurement) data).getLog().verbose.logValue(Long.valueOf(elapsed), "Session started, time");
        // The session id is the time in whole seconds; 12345678 ms gives 12345.
        long sid = time / 1000;
        ((AppMeasurement) data).getEvents().setUserProperty("auto", "_sid", sid, time);
        ((AppMeasurement) data).getPrefs().sessionId.set(sid);
        ((AppMeasurement) data).getPrefs().sessionPending.set(false);
        Bundle params = new Bundle();
        params.putLong("_sid", sid);
        ((AppMeasurement) data).getEvents().logEvent(time, params, "auto", "_s");
        // The _ssr event is logged only when a non-empty referrer is stored; the _s event above is
        // always logged once the scheduler is enabled.
        String referrer = ((AppMeasurement) data).getPrefs().referrer.get();
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        Bundle params2 = new Bundle();
        params2.putString("_ffr", referrer);
        ((AppMeasurement) data).getEvents().logEvent(time, params2, "auto", "_ssr");
    }
}
