/*
 * Records heartbeats and reports them as a header, delegating the work to HeartBeatTask on the
 * shared executor. Storage, the user-agent provider and the executor are shared with those tasks,
 * which lock this controller while they run. Both operations check first that the user is
 * unlocked, so stored data is only touched then.
 */
package app.heartbeat;

import android.content.Context;

import app.push.Task;

import com.google.android.gms.internal.ads.ys0;

import compat.UserUnlockCheck;

import core.StorageProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import providers.Provider;

public final class HeartBeatController
implements HeartBeatInfo,
HeartBeatRecorder {
    public final Provider storage;
    public final Set providers;
    public final Executor executor;
    public final Provider userAgentProvider;
    public final Context context;

    public final Task getHeartBeatHeader() {
        // While locked, no task is queued and ys0.e is given an empty string instead.
        return UserUnlockCheck.isUserUnlocked(this.context) ? ys0.c(new HeartBeatTask(this, 0), this.executor) : ys0.e("");
    }

    public final void recordHeartBeat() {
        // Recording also needs at least one registered provider; with an empty set nothing is
        // stored.
        if (this.providers.size() <= 0) {
            ys0.e(null);
            return;
        }
        if (!UserUnlockCheck.isUserUnlocked(this.context)) {
            ys0.e(null);
            return;
        }
        ys0.c(new HeartBeatTask(this, 1), this.executor);
    }

    public HeartBeatController(Context context, String persistenceKey, Set set, Provider provider, Executor executor) {
        // Storage is created up front, keyed by the persistence key, so every task of this
        // controller uses the same store.
        StorageProvider storageProvider = new StorageProvider(context, persistenceKey);
        this.storage = storageProvider;
        this.providers = set;
        this.executor = executor;
        this.userAgentProvider = provider;
        this.context = context;
    }
}
