/*
 * Immutable pair of a level and a time, with field-by-field equality and a hashCode that matches
 * it.
 */
package app.model;

public final class MicLevelInfo {
    public final int level;
    public final int time;

    public MicLevelInfo(int level, int time) {
        this.level = level;
        this.time = time;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MicLevelInfo)) {
            return false;
        }
        MicLevelInfo other = (MicLevelInfo) obj;

        if (this.level != other.level) {
            return false;
        }
        if (this.time != other.time) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.level);
        // Combines the two fields with the multiplier 31, so level 2 and time 5 give 31 * 2 + 5 =
        // 67.
        result = 31 * result + Integer.hashCode(this.time);
        return result;
    }

    @Override
    public String toString() {
        // Both values print as plain ints.
        return "MicLevelInfo(" +
                "level=" + this.level + ", " +
                "time=" + this.time + ")";
    }
}
