/*
 * Builds an InstanceIdWorker on each call. The worker gets the messaging instance, installations
 * client, config, context and executor given at construction, plus an InstanceIdStore shared by
 * all callers. The store lives in a static weak reference on InstanceIdStore, so workers created
 * while it is still reachable share one store. Once it has been collected, a fresh store is loaded
 * from the app id preferences.
 */
package app.instanceid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import config.AppConfig;

import com.google.firebase.installations.FirebaseInstallationsApi;
import prefs.SharedPrefsLoader;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdCallable implements Callable {
    public final Context context;
    public final ScheduledExecutorService executor;

    public InstanceIdCallable(
            Context context,
            AppConfig appConfig,
            FirebaseInstallationsApi installationsClient,
            FirebaseMessaging firebaseMessaging,
            ScheduledThreadPoolExecutor scheduledExecutor) {
        this.context = context;
        this.executor = scheduledExecutor;
        this.messaging = firebaseMessaging;
        this.store = installationsClient;
        this.options = appConfig;
    }

    public final FirebaseMessaging messaging;
    public final FirebaseInstallationsApi store;
    public final AppConfig options;

    @Override
    public Object call() {
        InstanceIdStore instanceIdStore;
        // Reuse the cached store while it is still reachable, otherwise build a new one from the app id preferences
        synchronized (InstanceIdStore.class) {
            // The class lock is held across the read, the creation and the publish, so two
            // concurrent calls cannot each build their own store.
            Reference instanceRef = InstanceIdStore.instanceRef;
            if (instanceRef != null) {
                instanceIdStore = (InstanceIdStore) instanceRef.get();
            } else {
                instanceIdStore = null;
            }
            if (instanceIdStore == null) {
                SharedPreferences sharedPreferences = this.context.getSharedPreferences("com.google.android.gms.appid", 0);
                instanceIdStore = new InstanceIdStore();
                // The field is set while holding the store's monitor, so a thread that later
                // synchronizes on the same store sees the loaded preferences.
                synchronized (instanceIdStore) {
                    instanceIdStore.preferences = SharedPrefsLoader.load(sharedPreferences, this.executor);
                }
                // Only a weak reference is kept, so the store survives just as long as something
                // else holds a strong reference to it.
                InstanceIdStore.instanceRef = new WeakReference<>(instanceIdStore);
            }
        }
        // Each call returns a new worker; only the store is shared between them.
        return new InstanceIdWorker(this.messaging, this.store, instanceIdStore, this.options, this.context, this.executor);
    }
}
