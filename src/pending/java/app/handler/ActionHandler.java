/*
 * Holds a general-purpose object whose kind code, chosen by the constructor, decides what the
 * value and target fields hold and which methods make sense on it. One group of methods handles
 * trigger URI registration for a MeasurementService: each error is sorted into retry soon, retry
 * with growing delay, or drop, and stored trigger ids are kept up to date. Another group builds
 * key records and primitives from a KeyTypeHandler. The largest method interprets a small script
 * language by sending each call node to a handler group that the kind-4 constructor registers. The
 * rest cache version availability, cache string flags read through a content resolver, route
 * analytics messages and copy inset padding. Every method casts value and target without checking
 * kind, so the instance must be built with the constructor that matches the methods later called
 * on it.
 */
package app.handler;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.internal.ads.ys0;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.f0_2;
import com.google.android.gms.internal.measurement.f_2;
import com.google.android.gms.internal.measurement.g6_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.h_2;
import com.google.android.gms.internal.measurement.i_2;
import com.google.android.gms.internal.measurement.j_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.m_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.p4_2;
import com.google.android.gms.internal.measurement.p_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.s_2;
import com.google.android.gms.internal.measurement.t_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.x5_2;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.android.gms.internal.play_billing.i2_2;

import events.SearchDetailController;

import layout.BillingResultCallback;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import measure.AppLogger;
import measure.DelayedTask;
import measure.Flags;
import measure.MeasurementService;
import measure.PlaylistFragment;
import measure.RetryRunnable;
import measure.TaskContext;
import measure.TriggerCallback;
import measure.UriRegistrar;

import tasks.Dispatcher;
import tasks.Executable;
import app.push.ResultEvent;
import tasks.ResultTask;

import insetsutil.WindowInsetsHandler;

import observers.SettingsObserver;

import host.ContextHolder;

import common.ResourceWrapper;
import common.Tagged;
import common.VersionInfo;

import availability.VersionResolver;
import availability.VersionSource;

import settings.SettingsStore;

import options.Options;

import analytics.EventSink;

import logging.Logger;

import files.AdsInitializer;

import listeners.MessageListener;

import keys.KeyTypeHandler;

import dialogs.Holder;

import keyfactory.ProtoKeyFactory;

import keyparams.KeyFormatFactory;
import keyparams.KeyParams;
import keyparams.Variant;

import reports.Registrar;

import signals.Event;

import wrappers.Wrapper;

import mainthread.HandlerHolder;

import keystore.KeyStoreConfig;

import script.Scope;

import bounds.Bounds;

import checks.Checks;

import text.Strings;

import viewinsets.InsetsListener;
import viewinsets.WindowInsetsData;

import keyproto.KeyMaterialKind;
import keyproto.KeyRecord;

/**
 * Each instance is set up once by its constructor and then used only through the methods that
 * match that setup. Calling a method written for another kind fails with a ClassCastException at
 * the first cast of value or target.
 */
public final class ActionHandler implements InsetsListener, MessageListener, Dispatcher, Executable {
    /**
     * Shared instance created lazily by getInstance. It stays null until the first call, and every
     * later call returns the same object whatever context is passed.
     */
    public static ActionHandler instance;
    /**
     * Selects the branch taken in dispatch, retryRegistration and toString, and in the int
     * constructor decides how value and target are filled. Other methods ignore it and depend only
     * on the runtime types of the two fields.
     */
    public int kind;
    /**
     * Its meaning depends on the constructor. Examples are the SparseIntArray status cache for
     * resolveVersion, the list of pairs for toString kind 1, the Callable for execute, or the
     * name-to-group map for evaluate.
     */
    public Object value;
    /**
     * Paired with value. Examples are the VersionResolver for resolveVersion, the owner whose
     * simple class name toString prints, the MeasurementService or UriRegistrar for the trigger
     * methods, or the fallback handler group for evaluate.
     */
    public Object target;

    /**
     * Prepares kind 2 for resolveVersion: an empty version-status cache goes in value, and
     * VersionSource.INSTANCE goes in target as the resolver asked on a cache miss.
     */
    public ActionHandler() {
        VersionSource source = VersionSource.INSTANCE;
        this.kind = 2;
        this.value = new SparseIntArray();
        this.target = source;
    }

    /**
     * The named package's resources are preferred. If the package manager cannot find that
     * package, the host's own resources and package name are used instead, so the wrapper's
     * package name always matches the resources it holds.
     */
    public static ResourceWrapper loadResources(ContextHolder host, String packageName) {
        try {
            Resources resources = host.getPackageManager().getResourcesForApplication(packageName);
            return new ResourceWrapper(resources, packageName);
        } catch (PackageManager.NameNotFoundException e1) {
            return new ResourceWrapper(host.getResources(), host.getPackageName());
        }
    }

    /**
     * The kind-12 constructor stores the application context in target. Value is then replaced by
     * a SettingsStore opened on that context with the default name and options, before the
     * instance is returned.
     */
    public static ActionHandler getInstance(Context context) {
        if (instance == null) {
            ActionHandler handler = new ActionHandler(context, 12);
            instance = handler;
            handler.value = new SettingsStore((Context) handler.target, SettingsStore.DEFAULT_NAME, null, Options.DEFAULT);
        }
        return instance;
    }

    /**
     * Appends "name=value" to the list in value, which toString for kind 1 joins. String.valueOf
     * turns a null value into "null". For example, addPair(3, "count") adds "count=3".
     */
    public final void addPair(Object value, String name) {
        String pair = Strings.concat(name, "=", String.valueOf(value));
        ((List) this.value).add(pair);
    }

    @Override
    public final ResultTask dispatch(Object result) {
        // Kind 26 expects an Event, plus a Wrapper target whose target is an ActionHandler whose
        // own target is a Registrar. Every other kind expects a Boolean result and a Registrar
        // target.
        switch (this.kind) {
            case 26:
                Event event = (Event) result;
                // A null event skips all the registrar steps. Only the logger's level check runs,
                // and the same completed result is still returned.
                if (event == null) {
                    Logger.INSTANCE.canLog(5);
                } else {
                    // prepare runs first. Pending reports then continue on the Executor held in
                    // value, and only after that is completion completed with null, so the
                    // continuation is attached before completion is signalled.
                    Registrar.prepare((Registrar) ((ActionHandler) ((Wrapper) this.target).target).target);
                    ((Registrar) ((ActionHandler) ((Wrapper) this.target).target).target).pendingReports.continueOn(null, (Executor) this.value);
                    ((Registrar) ((ActionHandler) ((Wrapper) this.target).target).target).completion.complete(null);
                }
                return ys0.e(null);
            default: {
                Boolean enabled = (Boolean) result;
                // The Boolean is wrapped with this handler as a kind-7 Wrapper and submitted to
                // the registrar's worker. The task returned is whatever submitTask gives back.
                return ((Registrar) this.target).worker.submitTask(new Wrapper(this, enabled, 7));
            }
        }
    }

    /**
     * Both parts must be set: value as the key size and target as the Variant. The kind-19
     * constructor leaves value null and sets the DEFAULT variant, so a size has to be assigned
     * first or this throws.
     */
    public final KeyParams createKeySpec() throws GeneralSecurityException {
        Integer keySize = (Integer) this.value;
        if (keySize == null) {
            throw new GeneralSecurityException("Key size is not set");
        } else if ((Variant) this.target == null) {
            throw new GeneralSecurityException("Variant is not set");
        } else {
            return new KeyParams(keySize, (Variant) this.target);
        }
    }

    @Override
    public final void onMessage(int id, Bundle extras) {
        Logger logger = Logger.INSTANCE;
        String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", Integer.valueOf(id), extras);
        logger.canLog(2);
        // A message with no "name" entry is dropped without error. A missing "params" bundle is
        // replaced by an empty one, so sinks always receive a Bundle.
        String name = extras.getString("name");
        if (name != null) {
            Bundle params = extras.getBundle("params");
            if (params == null) {
                params = new Bundle();
            }

            // Events whose params have "_o" equal to "clx" go to the sink in value, and all others
            // go to the sink in target. Either sink may be null, in which case the event is
            // silently discarded.
            EventSink sink = (EventSink) ("clx".equals(params.getString("_o")) ? this.value : this.target);
            if (sink != null) {
                sink.onEvent(name, params);
            }
        }
    }

    public final void createFile() {
        try {
            // Target must be an AdsInitializer and value the file name. The getClass call throws
            // NullPointerException early if target is null. An existing file is left as it is,
            // because createNewFile then returns false and that result is ignored.
            AdsInitializer initializer = (AdsInitializer) this.target;
            String fileName = (String) this.value;
            initializer.getClass();
            new File((File) initializer.directory, fileName).createNewFile();
        } catch (IOException e1) {
            // An IOException is only logged, so callers never learn that the file could not be
            // created.
            Logger.INSTANCE.logError();
        }
    }

    /**
     * The handler in value supplies a factory that parses the serialized format, validates it and
     * creates a key. The key is then serialized into a buffer of exactly its reported size and
     * stored with the handler's type URL and key material type. A protobuf parse failure is
     * rethrown as GeneralSecurityException("Unexpected proto").
     */
    public final KeyRecord buildKeyset(com.google.crypto.tink.shaded.protobuf.k_2 serializedFormat) throws GeneralSecurityException {
        try {
            KeyFormatFactory factory = ((KeyTypeHandler) this.value).keyFactory();
            Tagged tagged = new Tagged(10, factory);
            com.google.crypto.tink.shaded.protobuf.z_2 format = ((ProtoKeyFactory) factory).parseKeyFormat(serializedFormat);
            ((ProtoKeyFactory) tagged.value).validateKeyFormat(format);
            com.google.crypto.tink.shaded.protobuf.z_2 key = ((ProtoKeyFactory) tagged.value).createKey(format);
            com.google.crypto.tink.shaded.protobuf.x_2 builder = KeyRecord.newBuilder();
            String typeUrl = ((KeyTypeHandler) this.value).getKeyType();
            // builder.e() is called before every setter applied to builder.b in this method. Any
            // new field set here should follow the same pairing.
            builder.e();
            KeyRecord.setTypeUrl((KeyRecord) builder.b, typeUrl);
            key.getClass();

            com.google.crypto.tink.shaded.protobuf.j_2 keyBytes;
            try {
                // The key reports its serialized size first. The kind-22 constructor then
                // allocates a byte array of exactly that size in target and a stream over it in
                // value, and the key writes into that stream.
                int size = key.b(null);
                ActionHandler output = new ActionHandler(size, (Object) null);
                key.f((com.google.crypto.tink.shaded.protobuf.o_2) output.value);
                com.google.crypto.tink.shaded.protobuf.o_2 stream = (com.google.crypto.tink.shaded.protobuf.o_2) output.value;
                // The stream's e and f fields must be equal once writing is done. Any difference
                // means the write did not fill the buffer as expected, and it becomes an
                // IllegalStateException instead of producing a truncated key.
                if (stream.e - stream.f != 0) {
                    throw new IllegalStateException("Did not write as much data as expected.");
                }

                // The byte array in target is the same one the stream wrote into, so it now holds
                // the complete serialized key.
                keyBytes = new com.google.crypto.tink.shaded.protobuf.j_2((byte[]) output.target);
            } catch (IOException e1) {
                // A write failure is rethrown unchecked, with a message taken from
                // key.c("ByteString") and the IOException as its cause.
                throw new RuntimeException(key.c("ByteString"), e1);
            }

            builder.e();
            KeyRecord.setValue((KeyRecord) builder.b, keyBytes);
            KeyMaterialKind materialKind = ((KeyTypeHandler) this.value).getKeyMaterialType();
            builder.e();
            KeyRecord.setKeyMaterialType((KeyRecord) builder.b, materialKind);
            return (KeyRecord) builder.b();
        } catch (com.google.crypto.tink.shaded.protobuf.f0_2 e1) {
            throw new GeneralSecurityException("Unexpected proto", e1);
        }
    }

    @Override
    public final Object execute(ResultEvent result) {
        try {
            return ((Callable) this.value).call();
        } catch (Throwable e1) {
            throw sneakyThrow(e1);
        }
    }

    /**
     * Runs on the worker thread after a trigger URI registration fails, and first clears the
     * in-flight flag. It then either moves straight to the next trigger, when retry handling is
     * off, or sorts the error and retries soon, backs off, or drops the URI.
     */
    public final void handleRegistrationError(Throwable error) {
        ((MeasurementService) this.target).checkOnWorkerThread();
        MeasurementService service = (MeasurementService) this.target;
        service.registrationInFlight = false;
        // With retry handling disabled, the next trigger is started before the error is logged,
        // and the failed trigger is not re-queued.
        if (!service.config().isEnabled(null, Flags.TRIGGER_RETRY_HANDLING)) {
            ((MeasurementService) this.target).registerNextTrigger();
            ((MeasurementService) this.target).logger().error.logWithValue(error, "registerTriggerAsync failed with throwable");
            return;
        }

        // 1: retry soon, 2: retry with growing delay, 3: drop the URI
        int outcome;
        // Sorting the error needs both the foreground-retry flag and a non-null message; otherwise
        // the outcome is always backoff (2). failedInBackground is reset on every sort, so a stale
        // value from an earlier error cannot cause a foreground retry.
        if (((MeasurementService) this.target).config().isEnabled(null, Flags.TRIGGER_FOREGROUND_RETRY)) {
            MeasurementService current = (MeasurementService) this.target;
            String message = error.getMessage();
            current.failedInBackground = false;
            if (message != null) {
                // Retry soon covers any IllegalStateException, any message mentioning garbage
                // collection, and any exception class whose simple name is
                // ServiceUnavailableException. If the message also contains "Background", the
                // failure is marked so that retryRegistration can retry it in the foreground
                // later.
                if (error instanceof IllegalStateException || message.contains("garbage collected")
                        || error.getClass().getSimpleName().equals("ServiceUnavailableException")) {
                    if (message.contains("Background")) {
                        current.failedInBackground = true;
                    }
                    outcome = 1;
                } else if (error instanceof SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                    outcome = 3;
                } else {
                    outcome = 2;
                }
            } else {
                outcome = 2;
            }
        } else {
            outcome = 2;
        }

        // The branch number counts from zero: 0 is retry soon, 1 is backoff, 2 is drop. No other
        // value can occur, because outcome is always between 1 and 3.
        int branch = outcome - 1;
        if (branch != 0) {
            if (branch != 1) {
                // Dropping logs an error and calls retryRegistration on this same instance, whose
                // effect depends on kind. It then resets the delay to one second and starts the
                // next trigger, so the queue keeps moving.
                if (branch == 2) {
                    AppLogger logger = ((MeasurementService) this.target).logger();
                    PlaylistFragment appId = AppLogger.safeArg(((MeasurementService) this.target).identity().getAppId());
                    logger.error.log("registerTriggerAsync failed. Dropping URI. App ID, Throwable", appId, error);
                    this.retryRegistration();
                    MeasurementService current = (MeasurementService) this.target;
                    current.retryDelaySeconds = 1;
                    current.registerNextTrigger();
                }
                return;
            }

            ((MeasurementService) this.target).pendingTriggers().add((TriggerCallback) this.value);
            // The trigger callback from value has just been re-queued, so it will be tried again
            // whether or not a retry is scheduled below.
            MeasurementService current = (MeasurementService) this.target;
            // The delay doubles after each scheduled retry: 1, 2, 4, 8, 16, 32 seconds. After the
            // 32-second retry it becomes 64, so the next failure resets it to 1 and schedules
            // nothing, leaving the callback queued for a later attempt.
            if (current.retryDelaySeconds > 32) {
                current.retryDelaySeconds = 1;
                AppLogger logger = current.logger();
                PlaylistFragment appId = AppLogger.safeArg(((MeasurementService) this.target).identity().getAppId());
                PlaylistFragment cause = AppLogger.safeArg(error.toString());
                logger.warning.log("registerTriggerAsync failed. May try later. App ID, throwable", appId, cause);
                return;
            }

            AppLogger logger = current.logger();
            PlaylistFragment appId = AppLogger.safeArg(((MeasurementService) this.target).identity().getAppId());
            PlaylistFragment delay = AppLogger.safeArg(String.valueOf(((MeasurementService) this.target).retryDelaySeconds));
            PlaylistFragment cause = AppLogger.safeArg(error.toString());
            logger.warning.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", appId, delay, cause);
            MeasurementService scheduler = (MeasurementService) this.target;
            int delaySeconds = scheduler.retryDelaySeconds;
            // The DelayedTask is created once and then reused for every later retry.
            if (scheduler.retryTask == null) {
                scheduler.retryTask = new DelayedTask(scheduler, (TaskContext) scheduler.context, 0);
            }

            // schedule takes milliseconds, so a delay of 8 seconds schedules 8000. The doubling
            // comes right after this call, so this retry uses the old delay, and the delay never
            // exceeds 64 before it is reset.
            scheduler.retryTask.schedule(delaySeconds * 1000);
            ((MeasurementService) this.target).retryDelaySeconds <<= 1;
            return;
        }

        // Retry soon resets the backoff to one second and re-queues the callback without
        // scheduling anything. The trigger waits until the pending list is next processed.
        AppLogger logger = ((MeasurementService) this.target).logger();
        PlaylistFragment appId = AppLogger.safeArg(((MeasurementService) this.target).identity().getAppId());
        PlaylistFragment cause = AppLogger.safeArg(error.toString());
        logger.warning.log("registerTriggerAsync failed with retriable error. Will try later. App ID, throwable", appId, cause);
        MeasurementService current = (MeasurementService) this.target;
        current.retryDelaySeconds = 1;
        current.pendingTriggers().add((TriggerCallback) this.value);
    }

    /**
     * Target is the requested primitive class. The kind-18 constructor accepted it either because
     * the handler has a factory for it or because it is Void, and Void is refused here.
     * getPrimitive runs only after validateKey returns for the given key.
     */
    public final Object createPrimitive(com.google.crypto.tink.shaded.protobuf.b_2 key) throws GeneralSecurityException {
        if (Void.class.equals((Class) this.target)) {
            throw new GeneralSecurityException("Cannot create a primitive for Void");
        } else {
            ((KeyTypeHandler) this.value).validateKey(key);
            return ((KeyTypeHandler) this.value).getPrimitive(key, (Class) this.target);
        }
    }

    public final void fail() {
        ((Sentinel) ((Holder) this.target).value).getClass();
        throw null;
    }

    /**
     * Returns an availability status for the minimum version in info and caches one status per
     * version in the SparseIntArray in value. -1 marks a missing entry, so a status of -1 from the
     * resolver is stored but looked up again on the next call.
     */
    public final int resolveVersion(Context context, VersionInfo info) {
        Checks.notNull(context);
        Checks.notNull(info);
        int minVersion = info.getMinVersion();
        int status = ((SparseIntArray) this.value).get(minVersion, -1);
        if (status == -1) {
            // For example, with version 12 cached as 0, a request for 11 finds 12 and returns 0
            // without asking the resolver. A request for 13 finds no newer entry and falls through
            // to the resolver.
            int found = -1;
            for (int i = 0; i < ((SparseIntArray) this.value).size(); ++i) {
                int key = ((SparseIntArray) this.value).keyAt(i);
                // a newer version already known as available settles it
                if (key > minVersion && ((SparseIntArray) this.value).get(key) == 0) {
                    found = 0;
                    break;
                }
            }

            status = found;
            if (found == -1) {
                // The resolver is asked only on a full miss. Its answer, or the 0 derived from a
                // newer version, is then cached under minVersion.
                status = ((VersionResolver) this.target).checkAvailability(context, minVersion);
            }

            ((SparseIntArray) this.value).put(minVersion, status);
        }

        return status;
    }

    /**
     * Non-call nodes are returned unchanged. A call node is sent by name to a handler group from
     * the map in value, or to the fallback group in target when the name is not registered, and
     * the group's b number selects the switch below. Arguments arrive as raw nodes, and each case
     * evaluates only the ones it needs, in the order written.
     */
    public final n_2 evaluate(Scope scope, n_2 node) {
        v0_2.s(scope);
        if (node instanceof q_2) {
            q_2 call = (q_2) node;
            ArrayList args = call.b;
            Map handlers = (Map) this.value;
            String name = call.a;
            s_2 handler = (s_2) (handlers.containsKey(name)
                    ? (u_2) ((Map) this.value).get(name)
                    : (s_2) this.target);
            // The cases show the groups: 0 bitwise, 1 comparison, 2 control flow, 3 logical, 4
            // loops, 5 arithmetic, 6 calls to functions defined in the script, and any other
            // number the remaining built-ins such as ASSIGN, GET and TYPEOF.
            int group = handler.b;
            n_2 elseBranch = null;
            // index is the loop counter for SWITCH, CONST, CREATE_ARRAY, CREATE_OBJECT and
            // EXPRESSION_LIST. It starts at zero, and only one case runs per call, so sharing it
            // is harmless.
            int index = 0;
            n_2 result;
            switch (group) {
                case 0:
                    switch (v0_2.i(name)) {
                        // Bitwise operators turn each operand into an int with v0_2.x and return
                        // the result as a double. The left operand is evaluated before the right.
                        case BITWISE_AND: {
                            v0_2.q(f0_2.BITWISE_AND, 2, args);
                            int left = v0_2.x(scope.evaluate((n_2) args.get(0)).c());
                            Double number = (double) (v0_2.x(scope.evaluate((n_2) args.get(1)).c()) & left);
                            return new g_2(number);
                        }
                        case BITWISE_LEFT_SHIFT: {
                            v0_2.q(f0_2.BITWISE_LEFT_SHIFT, 2, args);
                            // The shift count is masked to its low five bits, as with Java int
                            // shifts. Shifting 1 left by 33 therefore gives 1 << 1 = 2.
                            Double number = (double) (v0_2.x(scope.evaluate((n_2) args.get(0)).c())
                                    << (int) (v0_2.x(scope.evaluate((n_2) args.get(1)).c()) & 0x1fL));
                            return new g_2(number);
                        }
                        case BITWISE_NOT: {
                            v0_2.q(f0_2.BITWISE_NOT, 1, args);
                            Double number = (double) ~v0_2.x(scope.evaluate((n_2) args.get(0)).c());
                            return new g_2(number);
                        }
                        case BITWISE_OR: {
                            v0_2.q(f0_2.BITWISE_OR, 2, args);
                            int left = v0_2.x(scope.evaluate((n_2) args.get(0)).c());
                            Double number = (double) (v0_2.x(scope.evaluate((n_2) args.get(1)).c()) | left);
                            return new g_2(number);
                        }
                        case BITWISE_RIGHT_SHIFT: {
                            v0_2.q(f0_2.BITWISE_RIGHT_SHIFT, 2, args);
                            Double number = (double) (v0_2.x(scope.evaluate((n_2) args.get(0)).c())
                                    >> (int) (v0_2.x(scope.evaluate((n_2) args.get(1)).c()) & 0x1fL));
                            return new g_2(number);
                        }
                        case BITWISE_UNSIGNED_RIGHT_SHIFT: {
                            v0_2.q(f0_2.BITWISE_UNSIGNED_RIGHT_SHIFT, 2, args);
                            // The left operand is widened to an unsigned 32-bit value in a long
                            // before shifting. So -1 >>> 28 gives 0xffffffff >>> 28 = 15, and a
                            // shift of 0 turns -1 into 4294967295 instead of keeping it negative.
                            Double number = (double) ((v0_2.x(scope.evaluate((n_2) args.get(0)).c()) & 0xffffffffL)
                                    >>> (int) (v0_2.x(scope.evaluate((n_2) args.get(1)).c()) & 0x1fL));
                            return new g_2(number);
                        }
                        case BITWISE_XOR: {
                            v0_2.q(f0_2.BITWISE_XOR, 2, args);
                            int left = v0_2.x(scope.evaluate((n_2) args.get(0)).c());
                            Double number = (double) (v0_2.x(scope.evaluate((n_2) args.get(1)).c()) ^ left);
                            return new g_2(number);
                        }
                        default:
                            handler.a(name);
                            throw null;
                    }
                case 1: {
                    // Both operands are evaluated once, left before right, whatever the operator.
                    // v0_2.m receives the expected count 2 and the operator's name.
                    v0_2.m(2, v0_2.i(name).name(), args);
                    n_2 left = scope.evaluate((n_2) args.get(0));
                    n_2 right = scope.evaluate((n_2) args.get(1));
                    boolean same;
                    boolean matches;
                    switch (v0_2.i(name)) {
                        case EQUALS:
                            matches = s_2.d(left, right);
                            break;
                        // Greater-than tests reuse the less-than helpers with the operands
                        // swapped: a > b is computed as b < a, and a >= b as b <= a.
                        case GREATER_THAN:
                            matches = s_2.f(right, left);
                            break;
                        case GREATER_THAN_EQUALS:
                            matches = s_2.g(right, left);
                            break;
                        case IDENTITY_EQUALS:
                            matches = v0_2.u(left, right);
                            break;
                        case IDENTITY_NOT_EQUALS:
                            same = v0_2.u(left, right);
                            matches = !same;
                            break;
                        case LESS_THAN:
                            matches = s_2.f(left, right);
                            break;
                        case LESS_THAN_EQUALS:
                            matches = s_2.g(left, right);
                            break;
                        case NOT_EQUALS:
                            same = s_2.d(left, right);
                            matches = !same;
                            break;
                        default:
                            handler.a(name);
                            throw null;
                    }

                    // The result is one of two shared constants, j0 when the test holds and k0
                    // otherwise, never a new object.
                    if (matches) {
                        return n_2.j0;
                    }

                    return n_2.k0;
                }
                case 2: {
                    e_2 block;
                    switch (v0_2.i(name)) {
                        case APPLY: {
                            v0_2.q(f0_2.APPLY, 3, args);
                            // APPLY evaluates the receiver, the name and the argument list in that
                            // order. The list check runs before the empty-name check, so a
                            // non-list is reported even when the name is also empty.
                            n_2 receiver = scope.evaluate((n_2) args.get(0));
                            String functionName = scope.evaluate((n_2) args.get(1)).b();
                            n_2 functionArgs = scope.evaluate((n_2) args.get(2));
                            if (!(functionArgs instanceof e_2)) {
                                String message = String.format("Function arguments for Apply are not a list found %s",
                                        functionArgs.getClass().getCanonicalName());
                                throw new IllegalArgumentException(message);
                            }
                            if (functionName.isEmpty()) {
                                throw new IllegalArgumentException("Function name for apply is undefined");
                            }
                            return receiver.m(functionName, scope, ((e_2) functionArgs).E());
                        }
                        case BLOCK:
                            // A block runs in a fresh child scope, so names declared inside it do
                            // not leak into the caller's scope.
                            scope = scope.createChild();
                            block = new e_2(args);
                            return scope.runBlock(block);
                        case BREAK:
                            v0_2.q(f0_2.BREAK, 0, args);
                            // BREAK and CONTINUE take no arguments and return the shared values g0
                            // and f0 for the enclosing construct to act on.
                            return n_2.g0;
                        case CASE:
                        case DEFAULT:
                            // CASE and DEFAULT run their first argument as a block only when it
                            // evaluates to a list. With no argument, or a non-list argument, they
                            // leave the switch and yield d0.
                            if (!args.isEmpty()) {
                                n_2 body = scope.evaluate((n_2) args.get(0));
                                if (body instanceof e_2) {
                                    block = (e_2) body;
                                    return scope.runBlock(block);
                                }
                            }
                            break;
                        case CONTINUE:
                            v0_2.q(f0_2.BREAK, 0, args);
                            return n_2.f0;
                        case DEFINE_FUNCTION: {
                            v0_2.F(f0_2.DEFINE_FUNCTION, 2, args);
                            // The new function is stored in the current scope under its own name,
                            // or under the empty string when it has none, and is also returned. FN
                            // builds the same kind of value without storing it.
                            o_2 function = s_2.c(scope, args);
                            result = function;
                            String functionName = function.a;
                            scope.assign(functionName == null ? "" : functionName, result);
                            return result;
                        }
                        case FN:
                            return s_2.c(scope, args);
                        case IF: {
                            v0_2.F(f0_2.IF, 2, args);
                            // Both branch arguments are evaluated into lists before the condition
                            // is tested; only the chosen one is then run as a block.
                            n_2 condition = scope.evaluate((n_2) args.get(0));
                            n_2 thenBranch = scope.evaluate((n_2) args.get(1));
                            if (args.size() > 2) {
                                elseBranch = scope.evaluate((n_2) args.get(2));
                            }
                            n_2 undefined = n_2.d0;
                            if (condition.g()) {
                                result = scope.runBlock((e_2) thenBranch);
                            } else if (elseBranch != null) {
                                result = scope.runBlock((e_2) elseBranch);
                            } else {
                                result = undefined;
                            }
                            // IF passes on a branch's result only when it is a control value such
                            // as return or break, so that value can travel up through enclosing
                            // blocks. Any ordinary result is replaced by d0.
                            if (result instanceof h_2) {
                                return result;
                            }
                            return undefined;
                        }
                        case QUOTE:
                            return new e_2(args);
                        case RETURN: {
                            // A bare RETURN yields the shared i0 value. With an argument, the
                            // evaluated value is wrapped under the "return" tag, which the loops
                            // and SWITCH check for.
                            if (args.isEmpty()) {
                                return n_2.i0;
                            }
                            v0_2.q(f0_2.RETURN, 1, args);
                            n_2 returned = scope.evaluate((n_2) args.get(0));
                            return new h_2("return", returned);
                        }
                        case SWITCH: {
                            // SWITCH takes the subject, a list of case expressions and a list of
                            // bodies in matching positions. Once a case has matched, later case
                            // expressions are no longer evaluated, because the matched flag
                            // short-circuits the test.
                            v0_2.q(f0_2.SWITCH, 3, args);
                            n_2 subject = scope.evaluate((n_2) args.get(0));
                            n_2 casesValue = scope.evaluate((n_2) args.get(1));
                            n_2 bodiesValue = scope.evaluate((n_2) args.get(2));
                            if (!(casesValue instanceof e_2)) {
                                throw new IllegalArgumentException("Malformed SWITCH statement, cases are not a list");
                            }
                            if (!(bodiesValue instanceof e_2)) {
                                throw new IllegalArgumentException("Malformed SWITCH statement, case statements are not a list");
                            }
                            e_2 cases = (e_2) casesValue;
                            e_2 bodies = (e_2) bodiesValue;
                            boolean matched = false;
                            for (; index < cases.y(); index++) {
                                // once a case matches, later bodies run too until a break
                                if (matched || subject.equals(scope.evaluate(cases.w(index)))) {
                                    result = scope.evaluate(bodies.w(index));
                                    if (result instanceof h_2) {
                                        // Inside the case bodies, a break ends the switch with d0.
                                        // Any other control value, such as return or continue, is
                                        // passed up unchanged.
                                        if (!((h_2) result).b.equals("break")) {
                                            return result;
                                        }
                                        return n_2.d0;
                                    }
                                    matched = true;
                                }
                            }
                            // One extra body beyond the cases acts as the default, and it runs
                            // after the loop whenever no body broke out, matched or not. For cases
                            // [1, 2], bodies [b1, b2, d] and subject 2, b2 runs and then d. A
                            // break from the default also ends the switch with d0.
                            if (cases.y() + 1 == bodies.y()) {
                                result = scope.evaluate(bodies.w(cases.y()));
                                if (result instanceof h_2) {
                                    String control = ((h_2) result).b;
                                    if (!control.equals("return") && !control.equals("continue")) {
                                        break;
                                    }
                                    return result;
                                }
                            }
                            break;
                        }
                        case TERNARY:
                            v0_2.q(f0_2.TERNARY, 3, args);
                            // Only the chosen branch is evaluated, so the other branch's side
                            // effects never happen.
                            return scope.evaluate((n_2) (scope.evaluate((n_2) args.get(0)).g().booleanValue()
                                    ? args.get(1)
                                    : args.get(2)));
                        default:
                            handler.a(name);
                            throw null;
                    }
                    return n_2.d0;
                }
                case 3:
                    switch (v0_2.i(name)) {
                        case AND:
                            v0_2.q(f0_2.AND, 2, args);
                            // AND and OR short-circuit and return an operand itself, not a
                            // boolean. AND returns the left value when it is falsy, OR returns it
                            // when it is truthy, and otherwise the right operand is evaluated and
                            // returned.
                            result = scope.evaluate((n_2) args.get(0));
                            if (!result.g()) {
                                return result;
                            }
                            break;
                        case NOT: {
                            v0_2.q(f0_2.NOT, 1, args);
                            Boolean negated = !scope.evaluate((n_2) args.get(0)).g();
                            return new f_2(negated);
                        }
                        case OR:
                            v0_2.q(f0_2.OR, 2, args);
                            result = scope.evaluate((n_2) args.get(0));
                            if (result.g()) {
                                return result;
                            }
                            break;
                        default:
                            handler.a(name);
                            throw null;
                    }
                    return scope.evaluate((n_2) args.get(1));
                case 4: {
                    n_2 iterable;
                    n_2 body;
                    b0_2 loopScope;
                    switch (v0_2.i(name)) {
                        case FOR_IN: {
                            v0_2.q(f0_2.FOR_IN, 3, args);
                            // The loop variable must be given as a string node. The last b0_2
                            // argument is 2 for the plain form, 0 for the const form and 1 for the
                            // let form, and the FOR_OF forms below use the same mapping.
                            if (!(args.get(0) instanceof p_2)) {
                                throw new IllegalArgumentException("Variable name in FOR_IN must be a string");
                            }
                            String variable = ((n_2) args.get(0)).b();
                            iterable = scope.evaluate((n_2) args.get(1));
                            body = scope.evaluate((n_2) args.get(2));
                            loopScope = new b0_2(scope, variable, 2);
                            break;
                        }
                        case FOR_IN_CONST: {
                            v0_2.q(f0_2.FOR_IN_CONST, 3, args);
                            if (!(args.get(0) instanceof p_2)) {
                                throw new IllegalArgumentException("Variable name in FOR_IN_CONST must be a string");
                            }
                            String variable = ((n_2) args.get(0)).b();
                            iterable = scope.evaluate((n_2) args.get(1));
                            body = scope.evaluate((n_2) args.get(2));
                            loopScope = new b0_2(scope, variable, 0);
                            break;
                        }
                        case FOR_IN_LET: {
                            v0_2.q(f0_2.FOR_IN_LET, 3, args);
                            if (!(args.get(0) instanceof p_2)) {
                                throw new IllegalArgumentException("Variable name in FOR_IN_LET must be a string");
                            }
                            String variable = ((n_2) args.get(0)).b();
                            iterable = scope.evaluate((n_2) args.get(1));
                            body = scope.evaluate((n_2) args.get(2));
                            loopScope = new b0_2(scope, variable, 1);
                            break;
                        }
                        case FOR_LET: {
                            v0_2.q(f0_2.FOR_LET, 4, args);
                            // FOR_LET takes a list of initializer names, a condition, an update
                            // and a body. The condition and update stay unevaluated because they
                            // run again on every pass.
                            n_2 initializer = scope.evaluate((n_2) args.get(0));
                            if (!(initializer instanceof e_2)) {
                                throw new IllegalArgumentException("Initializer variables in FOR_LET must be an ArrayList");
                            }
                            e_2 variables = (e_2) initializer;
                            n_2 condition = (n_2) args.get(1);
                            n_2 update = (n_2) args.get(2);
                            n_2 loopBody = scope.evaluate((n_2) args.get(3));
                            // The loop variables' values are copied into a child scope before the
                            // first pass. After each pass, a new child of scope receives the
                            // values from the previous iteration scope and runs the update before
                            // replacing it, while the condition and the body are evaluated in
                            // scope itself.
                            Scope iterationScope = scope.createChild();
                            for (int i = 0; i < variables.y(); i++) {
                                String variable = variables.w(i).b();
                                iterationScope.assign(variable, scope.get(variable));
                            }
                            while (scope.evaluate(condition).g()) {
                                n_2 outcome = scope.runBlock((e_2) loopBody);
                                if (outcome instanceof h_2) {
                                    h_2 control = (h_2) outcome;
                                    // A break ends the loop with d0 and a return is passed up. Any
                                    // other control value, such as continue, lets the loop carry
                                    // on to its copy and update step.
                                    if ("break".equals(control.b)) {
                                        break;
                                    }
                                    if ("return".equals(control.b)) {
                                        return control;
                                    }
                                }
                                Scope nextScope = scope.createChild();
                                for (int i = 0; i < variables.y(); i++) {
                                    String variable = variables.w(i).b();
                                    nextScope.assign(variable, iterationScope.get(variable));
                                }
                                nextScope.evaluate(update);
                                iterationScope = nextScope;
                            }
                            return n_2.d0;
                        }
                        case FOR_OF: {
                            v0_2.q(f0_2.FOR_OF, 3, args);
                            if (!(args.get(0) instanceof p_2)) {
                                throw new IllegalArgumentException("Variable name in FOR_OF must be a string");
                            }
                            String variable = ((n_2) args.get(0)).b();
                            n_2 collection = scope.evaluate((n_2) args.get(1));
                            n_2 loopBody = scope.evaluate((n_2) args.get(2));
                            b0_2 ofScope = new b0_2(scope, variable, 2);
                            return s_2.e(ofScope, collection, loopBody);
                        }
                        case FOR_OF_CONST: {
                            v0_2.q(f0_2.FOR_OF_CONST, 3, args);
                            if (!(args.get(0) instanceof p_2)) {
                                throw new IllegalArgumentException("Variable name in FOR_OF_CONST must be a string");
                            }
                            String variable = ((n_2) args.get(0)).b();
                            n_2 collection = scope.evaluate((n_2) args.get(1));
                            n_2 loopBody = scope.evaluate((n_2) args.get(2));
                            b0_2 ofScope = new b0_2(scope, variable, 0);
                            return s_2.e(ofScope, collection, loopBody);
                        }
                        case FOR_OF_LET: {
                            v0_2.q(f0_2.FOR_OF_LET, 3, args);
                            if (!(args.get(0) instanceof p_2)) {
                                throw new IllegalArgumentException("Variable name in FOR_OF_LET must be a string");
                            }
                            String variable = ((n_2) args.get(0)).b();
                            n_2 collection = scope.evaluate((n_2) args.get(1));
                            n_2 loopBody = scope.evaluate((n_2) args.get(2));
                            b0_2 ofScope = new b0_2(scope, variable, 1);
                            return s_2.e(ofScope, collection, loopBody);
                        }
                        case WHILE: {
                            // WHILE takes four parts: the loop condition, the update, a condition
                            // for the first pass, and the body. The body is evaluated once into a
                            // list and then run as a block on every pass.
                            v0_2.q(f0_2.WHILE, 4, args);
                            n_2 condition = (n_2) args.get(0);
                            n_2 update = (n_2) args.get(1);
                            n_2 firstCondition = (n_2) args.get(2);
                            n_2 loopBody = scope.evaluate((n_2) args.get(3));
                            h_2 control;
                            // the first pass is guarded by its own condition
                            if (scope.evaluate(firstCondition).g()) {
                                n_2 outcome = scope.runBlock((e_2) loopBody);
                                if (outcome instanceof h_2) {
                                    control = (h_2) outcome;
                                    result = control;
                                    if ("break".equals(control.b)) {
                                        return n_2.d0;
                                    }
                                    if ("return".equals(control.b)) {
                                        return result;
                                    }
                                }
                            }
                            // The update runs only after passes made in this loop; the guarded
                            // first pass above is never followed by an update. A continue result
                            // falls through to the update like a normal pass.
                            while (scope.evaluate(condition).g()) {
                                n_2 outcome = scope.runBlock((e_2) loopBody);
                                if (outcome instanceof h_2) {
                                    control = (h_2) outcome;
                                    result = control;
                                    if ("break".equals(control.b)) {
                                        break;
                                    }
                                    if ("return".equals(control.b)) {
                                        return result;
                                    }
                                }
                                scope.evaluate(update);
                            }
                            return n_2.d0;
                        }
                        default:
                            handler.a(name);
                            throw null;
                    }
                    // The three FOR_IN forms share this tail: the loop scope, the iterable's f()
                    // result and the evaluated body are passed to s_2.b.
                    return s_2.b(loopScope, iterable.f(), body);
                }
                case 5:
                    switch (v0_2.i(name)) {
                        case ADD: {
                            v0_2.q(f0_2.ADD, 2, args);
                            n_2 left = scope.evaluate((n_2) args.get(0));
                            n_2 right = scope.evaluate((n_2) args.get(1));
                            // ADD joins the b() strings of both operands when either side is an
                            // i_2 or a p_2, and otherwise adds the numbers. So 2 plus 3 gives 5.0,
                            // while a string plus 1 gives the joined text.
                            if (!(left instanceof i_2) && !(left instanceof p_2)
                                    && !(right instanceof i_2) && !(right instanceof p_2)) {
                                double leftValue = left.c();
                                Double number = right.c() + leftValue;
                                return new g_2(number);
                            }
                            String joined = i2_2.i(left.b(), right.b());
                            return new p_2(joined);
                        }
                        case DIVIDE: {
                            v0_2.q(f0_2.DIVIDE, 2, args);
                            // Division uses double arithmetic, so a zero divisor gives Infinity or
                            // NaN instead of throwing; MODULUS likewise gives NaN for a zero
                            // divisor.
                            Double number = scope.evaluate((n_2) args.get(0)).c()
                                    / scope.evaluate((n_2) args.get(1)).c();
                            return new g_2(number);
                        }
                        case MODULUS: {
                            v0_2.q(f0_2.MODULUS, 2, args);
                            Double number = scope.evaluate((n_2) args.get(0)).c()
                                    % scope.evaluate((n_2) args.get(1)).c();
                            return new g_2(number);
                        }
                        case MULTIPLY: {
                            v0_2.q(f0_2.MULTIPLY, 2, args);
                            Double number = scope.evaluate((n_2) args.get(0)).c()
                                    * scope.evaluate((n_2) args.get(1)).c();
                            return new g_2(number);
                        }
                        case NEGATE: {
                            v0_2.q(f0_2.NEGATE, 1, args);
                            Double number = scope.evaluate((n_2) args.get(0)).c() * -1.0;
                            return new g_2(number);
                        }
                        case POST_DECREMENT:
                        case POST_INCREMENT: {
                            // Postfix forms carry two arguments. The first is evaluated for the
                            // old value, which is returned, and then the second, the update, is
                            // evaluated for its side effect. Prefix forms carry only the update
                            // and return its value.
                            v0_2.m(2, name, args);
                            result = scope.evaluate((n_2) args.get(0));
                            scope.evaluate((n_2) args.get(1));
                            return result;
                        }
                        case PRE_DECREMENT:
                        case PRE_INCREMENT:
                            v0_2.m(1, name, args);
                            return scope.evaluate((n_2) args.get(0));
                        case SUBTRACT: {
                            v0_2.q(f0_2.SUBTRACT, 2, args);
                            n_2 left = scope.evaluate((n_2) args.get(0));
                            // SUBTRACT is computed as the left value plus the negated right value,
                            // so 7 minus 2 becomes 7 + (-2.0) = 5.0.
                            Double negated = scope.evaluate((n_2) args.get(1)).c() * -1.0;
                            g_2 negatedRight = new g_2(negated);
                            double leftValue = left.c();
                            Double number = negatedRight.a + leftValue;
                            return new g_2(number);
                        }
                        default:
                            handler.a(name);
                            throw null;
                    }
                case 6: {
                    // Group 6 calls a function defined in the script. The name must be non-empty,
                    // bound in the scope, and bound to a j_2 value, or IllegalArgumentException is
                    // thrown; the raw argument nodes are passed to its d method.
                    if (name == null || name.isEmpty() || !scope.has(name)) {
                        String message = String.format("Command not found: %s", name);
                        throw new IllegalArgumentException(message);
                    }
                    n_2 command = scope.get(name);
                    if (!(command instanceof j_2)) {
                        String message = String.format("Function %s is not defined", name);
                        throw new IllegalArgumentException(message);
                    }
                    return ((j_2) command).d(scope, args);
                }
                default:
                    switch (v0_2.i(name)) {
                        case ASSIGN: {
                            v0_2.q(f0_2.ASSIGN, 2, args);
                            // ASSIGN only updates an existing binding. The target must evaluate to
                            // a string that the scope already knows, so an undeclared name throws
                            // instead of creating a variable.
                            n_2 variable = scope.evaluate((n_2) args.get(0));
                            if (!(variable instanceof p_2)) {
                                String message = String.format("Expected string for assign var. got %s",
                                        variable.getClass().getCanonicalName());
                                throw new IllegalArgumentException(message);
                            }
                            if (!scope.has(variable.b())) {
                                String message = String.format("Attempting to assign undefined value %s", variable.b());
                                throw new IllegalArgumentException(message);
                            }
                            n_2 assigned = scope.evaluate((n_2) args.get(1));
                            scope.assign(variable.b(), assigned);
                            return assigned;
                        }
                        case CONST:
                            v0_2.F(f0_2.CONST, 2, args);
                            // CONST takes name and value pairs, and an odd count throws before
                            // anything is declared. Each name is declared with its evaluated value
                            // and then entered in the scope's constants map as TRUE.
                            if (args.size() % 2 != 0) {
                                String message = String.format("CONST requires an even number of arguments, found %s",
                                        Integer.valueOf(args.size()));
                                throw new IllegalArgumentException(message);
                            }
                            for (; index < args.size() - 1; index += 2) {
                                n_2 constName = scope.evaluate((n_2) args.get(index));
                                if (!(constName instanceof p_2)) {
                                    String message = String.format("Expected string for const name. got %s",
                                            constName.getClass().getCanonicalName());
                                    throw new IllegalArgumentException(message);
                                }
                                String key = constName.b();
                                scope.declare(key, scope.evaluate((n_2) args.get(index + 1)));
                                ((Map) scope.constants).put(key, Boolean.TRUE);
                            }
                            break;
                        case CREATE_ARRAY: {
                            if (args.isEmpty()) {
                                return new e_2();
                            }
                            e_2 array = new e_2();
                            result = array;
                            // Elements are evaluated in order and stored at positions 0, 1, 2 and
                            // so on. A control value among the elements throws
                            // IllegalStateException.
                            for (n_2 element : (ArrayList<n_2>) args) {
                                n_2 evaluated = scope.evaluate(element);
                                if (evaluated instanceof h_2) {
                                    throw new IllegalStateException("Failed to evaluate array element");
                                }
                                array.B(index, evaluated);
                                index++;
                            }
                            return result;
                        }
                        case CREATE_OBJECT: {
                            if (args.isEmpty()) {
                                return new m_2();
                            }
                            if (args.size() % 2 != 0) {
                                String message = String.format("CREATE_OBJECT requires an even number of arguments, found %s",
                                        Integer.valueOf(args.size()));
                                throw new IllegalArgumentException(message);
                            }
                            m_2 object = new m_2();
                            result = object;
                            // Keys and values are evaluated in pairs, key first. Keys are
                            // converted to their b() string, so a numeric key becomes a string
                            // key, and a repeated key is passed to n again with the later value.
                            for (; index < args.size() - 1; index += 2) {
                                n_2 key = scope.evaluate((n_2) args.get(index));
                                n_2 entryValue = scope.evaluate((n_2) args.get(index + 1));
                                if (key instanceof h_2 || entryValue instanceof h_2) {
                                    throw new IllegalStateException("Failed to evaluate map entry");
                                }
                                object.n(key.b(), entryValue);
                            }
                            return result;
                        }
                        // EXPRESSION_LIST evaluates every item for its effects and returns the
                        // last value. A control value such as a return inside the list throws.
                        case EXPRESSION_LIST:
                            v0_2.F(f0_2.EXPRESSION_LIST, 1, args);
                            result = n_2.d0;
                            for (; index < args.size(); index++) {
                                result = scope.evaluate((n_2) args.get(index));
                                if (result instanceof h_2) {
                                    throw new IllegalStateException("ControlValue cannot be in an expression list");
                                }
                            }
                            return result;
                        case GET: {
                            v0_2.q(f0_2.GET, 1, args);
                            n_2 variable = scope.evaluate((n_2) args.get(0));
                            if (!(variable instanceof p_2)) {
                                String message = String.format("Expected string for get var. got %s",
                                        variable.getClass().getCanonicalName());
                                throw new IllegalArgumentException(message);
                            }
                            return scope.get(variable.b());
                        }
                        case GET_INDEX:
                        case GET_PROPERTY: {
                            // GET_INDEX and GET_PROPERTY share this code, including the argument
                            // check tagged GET_PROPERTY. A list with a numeric property is
                            // indexed, an i_2 is looked up by the property string, and a string
                            // answers "length" or single-character indexing. For example, "abc"
                            // with property 1 gives "b"; anything else yields d0.
                            v0_2.q(f0_2.GET_PROPERTY, 2, args);
                            n_2 container = scope.evaluate((n_2) args.get(0));
                            n_2 property = scope.evaluate((n_2) args.get(1));
                            if (container instanceof e_2 && v0_2.G(property)) {
                                return ((e_2) container).w(property.c().intValue());
                            }
                            if (container instanceof i_2) {
                                return ((i_2) container).p(property.b());
                            }
                            if (container instanceof p_2) {
                                if ("length".equals(property.b())) {
                                    Double number = (double) container.b().length();
                                    return new g_2(number);
                                }
                                if (v0_2.G(property) && property.c() < container.b().length()) {
                                    String character = String.valueOf(container.b().charAt(property.c().intValue()));
                                    return new p_2(character);
                                }
                            }
                            break;
                        }
                        case NULL:
                            v0_2.q(f0_2.NULL, 0, args);
                            return n_2.e0;
                        case SET_PROPERTY: {
                            v0_2.q(f0_2.SET_PROPERTY, 3, args);
                            n_2 container = scope.evaluate((n_2) args.get(0));
                            n_2 property = scope.evaluate((n_2) args.get(1));
                            result = scope.evaluate((n_2) args.get(2));
                            // Setting a property on d0 or e0 throws. A list accepts only a g_2
                            // index and an i_2 takes the property by string; any other container
                            // is left unchanged, but the value is still returned.
                            if (container == n_2.d0 || container == n_2.e0) {
                                String message = String.format("Can't set property %s of %s", property.b(), container.b());
                                throw new IllegalStateException(message);
                            }
                            if (container instanceof e_2 && property instanceof g_2) {
                                ((e_2) container).B(property.c().intValue(), result);
                                return result;
                            }
                            if (container instanceof i_2) {
                                ((i_2) container).n(property.b(), result);
                            }
                            return result;
                        }
                        case TYPEOF: {
                            v0_2.q(f0_2.TYPEOF, 1, args);
                            n_2 operand = scope.evaluate((n_2) args.get(0));
                            String typeName;
                            // The checks run in order and the first match names the type. q_2
                            // nodes and h_2 control values are rejected, and every other value is
                            // reported as "object".
                            if (operand instanceof t_2) {
                                typeName = "undefined";
                            } else if (operand instanceof f_2) {
                                typeName = "boolean";
                            } else if (operand instanceof g_2) {
                                typeName = "number";
                            } else if (operand instanceof p_2) {
                                typeName = "string";
                            } else if (operand instanceof o_2) {
                                typeName = "function";
                            } else {
                                if (operand instanceof q_2 || operand instanceof h_2) {
                                    String message = String.format("Unsupported value type %s in typeof", operand);
                                    throw new IllegalArgumentException(message);
                                }
                                typeName = "object";
                            }
                            return new p_2(typeName);
                        }
                        case UNDEFINED:
                            v0_2.q(f0_2.UNDEFINED, 0, args);
                            break;
                        case VAR:
                            v0_2.F(f0_2.VAR, 1, args);
                            // Each argument must evaluate to a string, and each name is declared
                            // with d0 as its value.
                            for (n_2 element : (ArrayList<n_2>) args) {
                                n_2 variable = scope.evaluate(element);
                                if (!(variable instanceof p_2)) {
                                    String message = String.format("Expected string for var name. got %s",
                                            variable.getClass().getCanonicalName());
                                    throw new IllegalArgumentException(message);
                                }
                                scope.declare(variable.b(), n_2.d0);
                            }
                            break;
                        default:
                            handler.a(name);
                            throw null;
                    }
                    return n_2.d0;
            }
        }
        // Nodes that are not calls come back as they are, so literal values evaluate to
        // themselves.
        return node;
    }

    @Override
    public final WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        // The initial padding stored in target is copied into a new BillingResultCallback on every
        // call. The handler in value therefore always works on its own copy, and the stored values
        // stay the same for the next insets pass.
        WindowInsetsHandler handler = (WindowInsetsHandler) this.value;
        BillingResultCallback initial = (BillingResultCallback) this.target;
        BillingResultCallback copy = new BillingResultCallback();
        copy.start = initial.start;
        copy.top = initial.top;
        copy.end = initial.end;
        copy.bottom = initial.bottom;
        return handler.apply(view, insets, copy);
    }

    /**
     * Looks up the flag named by target through the content resolver of the source in value,
     * caching results in the shared l4_2.a cache under its lock. Keys that match a known prefix
     * are bulk-loaded once. Other keys are queried one at a time outside the lock and cached only
     * if no reset happened in the meantime.
     */
    public final Object getStringFlag() {
        z4_2 source = (z4_2) this.value;
        String key = (String) this.target;
        ContentResolver contentResolver = ((Context) source.b).getContentResolver();
        p4_2 cache = (p4_2) l4_2.a;
        // The cache cannot work without a content resolver, so a missing one throws before the
        // lock is taken.
        if (contentResolver == null) {
            cache.getClass();
            throw new IllegalStateException("ContentResolver needed with GservicesDelegateSupplier.init()");
        }

        Object generation;
        String result;
        synchronized (cache) {
            // On first use the map and a new generation object are created, and a SettingsObserver
            // is registered on o4_2.a with descendants included. The a flag is cleared first.
            if (cache.b == null) {
                cache.a.set(false);
                cache.b = new HashMap<>(16, 1.0F);
                cache.g = new Object();
                contentResolver.registerContentObserver(o4_2.a, true, new SettingsObserver(cache, 1));
            } else if (cache.a.getAndSet(false)) {
                cache.b.clear();
                cache.c.clear();
                cache.d.clear();
                cache.e.clear();
                cache.f.clear();
                cache.g = new Object();
                cache.h = false;
            }

            generation = cache.g;
            result = null;
            // A key already in the map is answered from it even when its cached value is null, so
            // a flag known to be absent is not queried again.
            if (cache.b.containsKey(key)) {
                String cached = (String) cache.b.get(key);
                if (cached != null) {
                    result = cached;
                }
                return result;
            }

            // Keys that start with any prefix in i are never queried on their own. All prefixes
            // are loaded in one call at most once per generation, and a key missing from that load
            // returns null.
            for (String prefix : cache.i) {
                if (key.startsWith(prefix)) {
                    if (!cache.h) {
                        try {
                            g6_2 reader = cache.j;
                            g6_2 options = new g6_2();
                            reader.getClass();
                            HashMap loaded = g6_2.h(contentResolver, cache.i, options);
                            if (!loaded.isEmpty()) {
                                // Keys already present in maps c, d, e or f are removed from the
                                // loaded batch, so the bulk load never adds those keys to b.
                                Set keys = loaded.keySet();
                                keys.removeAll(cache.c.keySet());
                                keys.removeAll(cache.d.keySet());
                                keys.removeAll(cache.e.keySet());
                                keys.removeAll(cache.f.keySet());
                            }

                            if (!loaded.isEmpty()) {
                                // An empty map is simply replaced by the loaded one. Otherwise the
                                // loaded entries are merged in, and their values win for keys
                                // already present.
                                if (cache.b.isEmpty()) {
                                    cache.b = loaded;
                                } else {
                                    cache.b.putAll(loaded);
                                }
                            }

                            // h is set only after a successful load. When loading throws r4_2, h
                            // stays false and the next prefixed lookup tries again.
                            cache.h = true;
                        } catch (r4_2 e1) {
                            // prefix loading failed; fall back to what is cached
                        }

                        if (cache.b.containsKey(key)) {
                            String cached = (String) cache.b.get(key);
                            if (cached != null) {
                                result = cached;
                            }
                        }
                    }

                    return result;
                }
            }
        }

        // The single-key query runs outside the lock, which is why the generation captured earlier
        // is compared once the lock is taken again.
        String fetched;
        try {
            cache.j.getClass();
            fetched = g6_2.g(contentResolver, key);
        } catch (r4_2 e1) {
            return result;
        }

        if (fetched != null && fetched.equals(null)) {
            fetched = null;
        }

        synchronized (cache) {
            // only cache when no reset happened in between
            if (generation == cache.g) {
                cache.b.put(key, fetched);
            }
        }

        // A failed query returns null without caching anything. A successful query's result, null
        // included, has already been cached above unless a reset intervened.
        if (fetched != null) {
            result = fetched;
        }
        return result;
    }

    /**
     * Maps each command's toString name to the group that provides it. If two groups list the same
     * name, the group registered last wins.
     */
    public final void registerFunctions(s_2 functions) {
        for (f0_2 command : (ArrayList<f0_2>) functions.a) {
            String commandName = command.toString();
            ((Map) this.value).put(commandName, functions);
        }
    }

    /**
     * Runs the callbacks in value in ascending key order. A clone of the controller's current
     * event is taken before each call and restored when the callback returns 2 or a non-number,
     * undoing its changes; any other number keeps them. The callbacks in target then run in key
     * order, and their results are not acted on.
     */
    public final void applyCallbacks(Scope scope, SearchDetailController notAService) {
        h7_2 wrapper = new h7_2(notAService);

        for (Integer key : (Set<Integer>) ((TreeMap) this.value).keySet()) {
            c_2 snapshot = (c_2) ((c_2) notAService.currentEvent).clone();
            n_2 outcome = ((o_2) ((TreeMap) this.value).get(key)).d(scope, Collections.singletonList(wrapper));
            int code;
            if (outcome instanceof g_2) {
                // For example, a callback returning 1 keeps its changes. One returning 2, or a
                // string, has currentEvent reset to the clone taken just before it ran.
                code = v0_2.x(outcome.c());
            } else {
                code = -1;
            }

            if (code != 2 && code != -1) {
                continue;
            }
            notAService.currentEvent = snapshot;
        }

        for (Integer key : (Set<Integer>) ((TreeMap) this.target).keySet()) {
            n_2 outcome = ((o_2) ((TreeMap) this.target).get(key)).d(scope, Collections.singletonList(wrapper));
            if (outcome instanceof g_2) {
                v0_2.x(outcome.c());
            }
        }
    }

    public final void retryRegistration() {
        switch (this.kind) {
            case 10: {
                // Kind 10 puts the callback's id and data into the trigger map loaded from storage
                // and saves the map back, replacing any entry with the same id. Other kinds wind
                // up a registration attempt on the UriRegistrar in target.
                SparseArray triggers = ((MeasurementService) this.target).storage().loadTriggerIds();
                TriggerCallback callback = (TriggerCallback) this.value;
                triggers.put(callback.id, callback.data);
                ((MeasurementService) this.target).storage().saveTriggerIds(triggers);
                return;
            }
            default: {
                ((UriRegistrar) this.target).checkOnWorkerThread();
                RetryRunnable retry = (RetryRunnable) this.value;
                // value may be null, as with the UriRegistrar constructor, in which case there is
                // no scheduled retry to cancel.
                if (retry != null) {
                    ((UriRegistrar) this.target).handler.removeCallbacks(retry);
                }

                ((UriRegistrar) this.target).storage().triggerFlag.set(false);
                UriRegistrar registrar = (UriRegistrar) this.target;
                registrar.checkOnWorkerThread();
                registrar.registering = false;
                // After the flags are cleared, a failure that handleRegistrationError marked as
                // background on the measurement service is retried at once, but only while the
                // foreground-retry flag is on.
                if (((UriRegistrar) this.target).config().isEnabled(null, Flags.TRIGGER_FOREGROUND_RETRY)
                        && ((UriRegistrar) this.target).measurementService().failedInBackground) {
                    ((UriRegistrar) this.target).logger().verbose.log("Retrying trigger URI registration in foreground");
                    ((UriRegistrar) this.target).measurementService().registerNextTrigger();
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Kind 1 prints the owner's simple class name followed by the addPair entries, such as
        // "Foo{a=1, b=2}"; with no pairs it prints "Foo{}". Other kinds fall back to
        // Object.toString.
        switch (this.kind) {
            case 1: {
                StringBuilder builder = new StringBuilder(100);
                builder.append(this.target.getClass().getSimpleName());
                builder.append('{');
                int size = ((List) this.value).size();

                for (int i = 0; i < size; ++i) {
                    builder.append((String) ((List) this.value).get(i));
                    if (i < size - 1) {
                        builder.append(", ");
                    }
                }

                return builder.append('}').toString();
            }
            default:
                return super.toString();
        }
    }

    /**
     * Prepares a kind. 4 is the script evaluator, 13 holds two Rects, 29 two AtomicIntegers, 19
     * key parameters with no size and the DEFAULT variant, and 20 a loaded Android keystore. Any
     * other kind gets two empty TreeMaps, as applyCallbacks expects.
     */
    public ActionHandler(int kind) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        this.kind = kind;
        if (kind != 4) {
            if (kind != 13) {
                if (kind != 29) {
                    if (kind != 19) {
                        if (kind != 20) {
                            this.value = new TreeMap<>();
                            this.target = new TreeMap<>();
                            return;
                        }
                        this.value = null;
                        this.target = null;
                        Object keyStoreLock = KeyStoreConfig.LOCK;
                        try {
                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                            this.target = keyStore;
                            // The Android keystore must be loaded before use, and loading with a
                            // null parameter opens it. Any security or IO failure is rethrown as
                            // IllegalStateException.
                            keyStore.load(null);
                            return;
                        } catch (GeneralSecurityException | IOException e1) {
                            throw new IllegalStateException(e1);
                        }
                    }
                    this.value = null;
                    this.target = Variant.DEFAULT;
                    return;
                }
                this.value = new AtomicInteger();
                this.target = new AtomicInteger();
                return;
            }
            this.value = new Rect();
            this.target = new Rect();
            return;
        }
        // registerFunctions fills the map with groups 0 to 5 and 7, in that order, and s_2(6)
        // becomes the fallback in target. evaluate therefore sends every name not listed by those
        // groups to it.
        this.value = new HashMap<>();
        this.target = new s_2(6);
        this.registerFunctions(new s_2(0));
        this.registerFunctions(new s_2(1));
        this.registerFunctions(new s_2(2));
        this.registerFunctions(new s_2(3));
        this.registerFunctions(new s_2(4));
        this.registerFunctions(new s_2(5));
        this.registerFunctions(new s_2(7));
    }

    /**
     * Allocates a byte array of the given size in target and an output stream over it in value:
     * the protobuf stream for kind 22, an x5_2 for any other kind. Bytes written through the
     * stream end up in the array read from target.
     */
    public ActionHandler(int size, int kind) {
        this.kind = kind;
        if (kind != 22) {
            byte[] buffer = new byte[size];
            this.target = buffer;
            this.value = new x5_2(buffer, size);
            return;
        }
        byte[] buffer = new byte[size];
        this.target = buffer;
        this.value = new com.google.crypto.tink.shaded.protobuf.o_2(buffer, size);
    }

    /**
     * Shortcut for the kind-22 buffer that buildKeyset uses; the second argument is ignored.
     */
    public ActionHandler(int size, Object unused) {
        this(size, 22);
    }

    /**
     * Only records the kind. Value and target stay null, and the provider is not kept.
     */
    public ActionHandler(int kind, org.conscrypt.a_2 provider) {
        this.kind = kind;
    }

    /**
     * Kind 24 keeps the context exactly as given, in value, with no target. Every other kind keeps
     * only the application context, in target.
     */
    public ActionHandler(Context context, int kind) {
        this.kind = kind;
        if (kind != 24) {
            this.target = context.getApplicationContext();
            return;
        }
        this.value = context;
        this.target = null;
    }

    /**
     * Kind 21 holds the keyset name in target and a SharedPreferences editor in value. With no
     * file name the default shared preferences are used; otherwise the named file is opened in
     * private mode (0). A null keyset name throws before any preferences are opened.
     */
    public ActionHandler(Context context, String keysetName, String prefFileName) {
        this.kind = 21;
        if (keysetName == null) {
            throw new IllegalArgumentException("keysetName cannot be null");
        }

        this.target = keysetName;
        Context applicationContext = context.getApplicationContext();
        SharedPreferences preferences;
        if (prefFileName == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        } else {
            preferences = applicationContext.getSharedPreferences(prefFileName, 0);
        }

        this.value = preferences.edit();
    }

    /**
     * Kind 17 pairs the holder with a Handler bound to the main looper, so work posted through
     * target runs on the main thread.
     */
    public ActionHandler(HandlerHolder handler) {
        this.kind = 17;
        this.target = new Handler(Looper.getMainLooper());
        this.value = handler;
    }

    public ActionHandler(Bounds first, Bounds second) {
        this.kind = 14;
        // getClass serves as a null check: either bounds being null throws NullPointerException
        // here.
        first.getClass();
        second.getClass();
        if (0.0F > 0.0F) {
            throw new IllegalArgumentException();
        } else {
            this.value = first;
            this.target = second;
        }
    }

    public ActionHandler(KeyTypeHandler manager, Class primitiveClass) {
        this.kind = 18;
        // Only a primitive class that the manager has a factory for, or Void, is accepted.
        // Anything else throws IllegalArgumentException naming both the manager and the class.
        if (((Map) manager.primitiveFactories).keySet().contains(primitiveClass) || Void.class.equals(primitiveClass)) {
            this.value = manager;
            this.target = primitiveClass;
        } else {
            throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s",
                    manager.toString(), primitiveClass.getName()));
        }
    }

    /**
     * Kind 1, used by toString. The owner must be non-null because its simple class name heads the
     * output, and the list collects the addPair entries.
     */
    public ActionHandler(Object owner) {
        this.kind = 1;
        Checks.notNull(owner);
        this.target = owner;
        this.value = new ArrayList<>();
    }

    /**
     * Generic constructor that takes value first and target last; the next constructor takes
     * target first. Swapping them puts objects in the wrong fields, which shows up only later as a
     * ClassCastException.
     */
    public ActionHandler(Object value, int kind, Object target) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    public ActionHandler(Object target, Object value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public ActionHandler(Holder holder, AlertDialog dialog) {
        this.kind = 0;
        this.target = holder;
        this.value = dialog;
    }

    /**
     * Kind 11 leaves value null, which retryRegistration accepts by skipping the callback removal.
     */
    public ActionHandler(UriRegistrar registrar) {
        this.kind = 11;
        this.target = registrar;
    }

    /**
     * Delegates to the kind-19 setup, leaving value null and target set to the DEFAULT variant;
     * the provider argument is not used.
     */
    public ActionHandler(org.conscrypt.a_2 provider) throws IOException, KeyStoreException, NoSuchAlgorithmException,
            CertificateException {
        this(19);
    }

    /**
     * Lets execute rethrow any Throwable unchanged. At the call site T is inferred as
     * RuntimeException and the cast is unchecked after erasure, so checked exceptions pass through
     * without being declared. The method never returns; its return type only lets callers write
     * throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
