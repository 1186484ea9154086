/*
 * Mutable match result for one phrase: an array of NoteMatch tallies plus the two indexes
 * lastCriteriaIndex and lastNoteIndex. Equality and hashing cover all three fields.
 */
package app.karaoke.playback;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class PhraseMatch {
    /**
     * One tally per criteria of the phrase; toString and hashCode also accept a null array.
     */
    public NoteMatch[] noteMatches;
    public int lastCriteriaIndex;
    public int lastNoteIndex;

    public PhraseMatch(NoteMatch[] noteMatches, int lastCriteriaIndex, int lastNoteIndex) {
        this.noteMatches = noteMatches;
        this.lastCriteriaIndex = lastCriteriaIndex;
        this.lastNoteIndex = lastNoteIndex;
    }

    @Override
    public String toString() {
        String prefix = "PhraseMatch(noteMatch=" + Arrays.toString(this.noteMatches) + ", lastCriteriaIndex=" + this.lastCriteriaIndex + ", lastNoteIndex=";
        return prefix + this.lastNoteIndex + ')';
    }

    @Override
    public int hashCode() {
        NoteMatch[] matches = this.noteMatches;
        // A null array counts as 0, and otherwise Arrays.hashCode folds in each NoteMatch hash; a
        // null array with lastCriteriaIndex 1 and lastNoteIndex 2 gives (0*31+1)*31+2 = 33.
        int result = ((matches != null ? Arrays.hashCode(matches) : 0) * 31 + this.lastCriteriaIndex) * 31;
        return result + Integer.hashCode(this.lastNoteIndex);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PhraseMatch)) {
            return false;
        } else {
            PhraseMatch that = (PhraseMatch) other;
            if (!Intrinsics.areEqual(this.noteMatches, that.noteMatches)) {
                return false;
            } else if (this.lastCriteriaIndex != that.lastCriteriaIndex) {
                return false;
            } else {
                return this.lastNoteIndex == that.lastNoteIndex;
            }
        }
    }
}
