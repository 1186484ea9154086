/*
 * Value type for a three-part version number, ordered by major first, then minor, then patch.
 * compareVersion returns 1, 0 or -1 and backs compareTo, while equals and hashCode use the same
 * three fields, so ordering and equality agree.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.play_billing.i2_2;

/**
 * Version number made of major, minor and patch parts.
 */
public final class Version implements Comparable {
    /** Major version number. */
    public final int major;
    /** Minor version number. */
    public final int minor;
    /** Patch version number. */
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * Nested checks settle each part in turn: a larger part returns 1 at once, and a smaller one
     * falls through to -1. Example: 1.2.3 against 1.2.5 has equal major and minor, then patch 3 is
     * neither greater than nor at least 5, so the result becomes -1.
     */
    public final int compareVersion(Version other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int result = 1;
        if (this.major <= other.major) {
            if (this.major >= other.major) {
                if (this.minor > other.minor) {
                    return result;
                }
                if (this.minor >= other.minor) {
                    if (this.patch > other.patch) {
                        return result;
                    }
                    if (this.patch >= other.patch) {
                        return 0;
                    }
                }
            }
            // Reached only when this version is smaller at the first part that differs.
            result = -1;
        }
        return result;
    }

    @Override
    public final int compareTo(Object other) {
        // Throws ClassCastException when other is not a Version.
        return compareVersion((Version) other);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Version)) {
            return false;
        }
        Version version = (Version) other;
        if (this.major != version.major) {
            return false;
        }
        if (this.minor != version.minor) {
            return false;
        }
        if (this.patch != version.patch) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.major);
        // Only the three fields feed the hash, so equal versions always give equal hashes.
        int hash2 = i2_2.v(this.minor, hash * 31, 31);
        return Integer.hashCode(this.patch) + hash2;
    }

    @Override
    public final String toString() {
        StringBuilder buffer = new StringBuilder("Version(major=").append(this.major).append(", minor=");
        buffer.append(this.minor).append(", patch=").append(this.patch).append(')');
        return buffer.toString();
    }
}
