/*
 * Records heartbeats and reports them as a header, delegating the work to HeartBeatTask on the
 * shared executor. Storage, the user-agent provider and the executor are shared with those tasks,
 * which lock this controller while they run. Both operations check first that the user is
 * unlocked, so stored data is only touched then.
 */
package app.heartbeat;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import androidx.core.os.UserManagerCompat;
import core.StorageProvider;

import java.util.Set;
import java.util.concurrent.Executor;

import com.google.firebase.inject.Provider;
public final class HeartBeatController
implements HeartBeatInfo,
HeartBeatRecorder {
    public final Provider storage;
    public final Set providers;
    public final Executor executor;
    public final Provider userAgentProvider;
    public final Context context;

    public final Task getHeartBeatHeader() {
        // While locked, no task is queued and Tasks.e is given an empty string instead.
        return UserManagerCompat.isUserUnlocked(this.context) ? Tasks.c(new HeartBeatTask(this, 0), this.executor) : Tasks.e("");
    }

    public final void recordHeartBeat() {
        // Recording also needs at least one registered provider; with an empty set nothing is
        // stored.
        if (this.providers.size() <= 0) {
            Tasks.e(null);
            return;
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            Tasks.e(null);
            return;
        }
        Tasks.c(new HeartBeatTask(this, 1), this.executor);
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
