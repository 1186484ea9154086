/*
 * Mutable tally of note matching: the match and judge counts can be updated after construction,
 * while the total note count is fixed when the object is built. Equality and hashing cover all
 * three counts.
 */
package app.karaoke.playback;

public final class NoteMatch {

    /**
     * マッチしたノートの個数。
     */
    public int matchCount = 0;

    /**
     * ジャッジ対象となったノートの個数。
     */
    public int judgeCount = 0;

    /**
     * ジャッジ対象の全ノートの個数。
     */
    public final int noteCount;

    public NoteMatch(int noteCount) {
        this.noteCount = noteCount;
    }

    @Override
    public String toString() {
        return "NoteMatch(matchCount="
                + this.matchCount
                + ", judgeCount="
                + this.judgeCount
                + ", noteCount="
                + this.noteCount
                + ')';
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so matchCount 2, judgeCount 3 and noteCount 5
        // hash to (2*31+3)*31+5 = 2020; because two of the fields are mutable, the hash changes
        // whenever they are updated.
        int result = Integer.hashCode(this.matchCount);
        result = result * 31 + Integer.hashCode(this.judgeCount);
        return result * 31 + Integer.hashCode(this.noteCount);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof NoteMatch)) {
            return false;
        } else {
            NoteMatch that = (NoteMatch) other;
            if (this.matchCount != that.matchCount) {
                return false;
            } else if (this.judgeCount != that.judgeCount) {
                return false;
            } else {
                return this.noteCount == that.noteCount;
            }
        }
    }
}
