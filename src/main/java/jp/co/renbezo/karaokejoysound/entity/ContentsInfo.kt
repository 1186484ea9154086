/*
 * Wraps a Pictures value and is both Moshi-serializable and Parcelable.
 */
package jp.co.renbezo.karaokejoysound.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import parcel.ParcelableCreatorFactory

@JsonClass(generateAdapter = true)
data class ContentsInfo(
    val pictures: Pictures
):Parcelable{
    override fun describeContents() :Int{
        return 0
    }

    /**
     * Only pictures is written, through its own writeToParcel with the same flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        pictures.writeToParcel(out, flags)
    }

    companion object {
        /**
         * The creator comes from ParcelableCreatorFactory(22) and is cast without a type check.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ContentsInfo> = ParcelableCreatorFactory<ContentsInfo>(22) as Parcelable.Creator<ContentsInfo>
    }
}
