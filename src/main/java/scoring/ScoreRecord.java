/*
 * One row of a song's score history: the song, the score entry id, when it was sung, its rank and
 * the score as shown. It is parcelled as the three strings and then the two optional Integers,
 * each behind a presence int (0 means null), the order MultiParcelCreator(20) reads back.
 */
package scoring;

import android.os.Parcel;
import android.os.Parcelable;

import app.karaoke.model.MultiParcelCreator;

public final class ScoreRecord implements Parcelable {
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<ScoreRecord> CREATOR = new MultiParcelCreator(20);
    public final String selSongNo;
    public final String date;
    public final String scoreText;
    public final Integer scoreId;
    public final Integer rank;

    public ScoreRecord(String selSongNo, String date, String scoreText, Integer scoreId, Integer rank) {
        this.selSongNo = selSongNo;
        this.date = date;
        this.scoreText = scoreText;
        this.scoreId = scoreId;
        this.rank = rank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.selSongNo);
        parcel.writeString(this.date);
        parcel.writeString(this.scoreText);
        writeOptional(parcel, this.scoreId);
        writeOptional(parcel, this.rank);
    }

    private static void writeOptional(Parcel parcel, Integer value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(value);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
