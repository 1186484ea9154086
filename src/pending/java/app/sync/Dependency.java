/*
 * Pairs a fixed mutex with a subscriber as a value type whose equality and hash cover both fields;
 * the subscriber starts null and can be reassigned.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;
import oc.j_2;

public final class Dependency {
    public final zl.a_2 mutex;
    public j_2 subscriber;

    public Dependency(zl.d_2 mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) obj;
        if (!Intrinsics.areEqual(this.mutex, dependency.mutex)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subscriber, dependency.subscriber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash starts as the mutex hash times 31, so mutex must be non-null here; a mutex hash
        // of 2 with a null subscriber gives 62.
        int hashCode = this.mutex.hashCode() * 31;
        j_2 subscriber = this.subscriber;
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    @Override
    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
