/*
 * Holds a tie-up's ID and name as an immutable pair that can be written to an Android Parcel and
 * has a generated JSON adapter.
 */
package jp.co.renbezo.karaokejoysound.ui.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import app.karaoke.model.MultiParcelCreator

/**
 * @param tieUpId タイアップID: ⇒ tieUpId
 * @param tieUpName タイアップ名: ⇒ tieUpName
 */
@JsonClass(generateAdapter = true)
public data class TieUp(
    public val tieUpId: String,
    public val tieUpName: String
) : Parcelable {
    public override fun toString(): String = "TieUp(tieUpId=$tieUpId, tieUpName=$tieUpName)"

    public override fun describeContents(): Int = 0

    /**
     * Writes tieUpId before tieUpName, so CREATOR has to read them back in that same order.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int): Unit {
        dest.writeString(tieUpId)
        dest.writeString(tieUpName)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<TieUp> = MultiParcelCreator(3) as Parcelable.Creator<TieUp>

        /** The tie-ups of a search response. */
        public fun fromResponseList(list: List<jp.co.renbezo.karaokejoysound.entity.Tieup>): List<TieUp> =
            list.map { TieUp(it.tieupId, it.tieupName) }
    }
}
