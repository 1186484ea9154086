/*
 * Carries a song's selection number, telop text, Wi-Fi streaming URL and score data. It is read
 * from JSON under the names slc, streaming_wifi_url and score_m_data, and passed between Android
 * components as a Parcelable.
 */
package jp.co.renbezo.karaokejoysound.entity

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import parcel.ParcelableCreatorFactory

@JsonClass(generateAdapter = true)
data class GetFME(
    @Json(name = "slc")
    val selSongNo: String,
    val telop: String,
    @Json(name = "streaming_wifi_url")
    val streamingWifiUrl: String,
    @Json(name = "score_m_data")
    val scoreMData: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in declaration order. Whatever reads the parcel back must take
     * them in this same order, or the fields will be swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(selSongNo)
            writeString(telop)
            writeString(streamingWifiUrl)
            writeString(scoreMData)
        }
    }

    companion object {
        // Shared creator; 23 selects the GetFME case.
        @JvmField
        val CREATOR: Parcelable.Creator<GetFME> = ParcelableCreatorFactory(23)
    }
}
