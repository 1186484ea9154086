/*
 * Holds one note judgement: phrase, criteria and note numbers, a note value, the match type and an
 * optional fixed time, and lets it pass through a Parcel.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * 判定情報
 */
data class JudgementInfo(val phraseNo: Int,
                         val criteriaNo: Int,
                         val noteNo: Int,
                         val note: Float,
                         val match: JudgementType,
                         var fixedTime: Float?): Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them; a match name that isn't a
     * JudgementType constant makes valueOf throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            JudgementType.valueOf(parcel.readString() ?: ""),
            if (parcel.readInt() != 0) parcel.readFloat() else null
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(phraseNo)
        out.writeInt(criteriaNo)
        out.writeInt(noteNo)
        out.writeFloat(note)
        out.writeString(match.name)
        // A flag int comes before the optional time: null writes only 0, while 2.5f writes 1 and
        // then 2.5f.
        fixedTime?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: out.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JudgementInfo> = object : Parcelable.Creator<JudgementInfo> {
            override fun createFromParcel(parcel: Parcel): JudgementInfo = JudgementInfo(parcel)

            override fun newArray(size: Int): Array<JudgementInfo?> = arrayOfNulls(size)
        }
    }
}
