/*
 * Describes one song in a playlist. It is decoded from JSON by a generated adapter and flattened
 * into a Parcel field by field (or serialized with the playlist's config), and only selSongNo is
 * required.
 */
package jp.co.renbezo.karaokejoysound.entity

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

import parcel.ParcelableCreatorFactory

import com.squareup.moshi.JsonClass

/**
 * マイミュージックの歌リスト
 *
 * @param playlistId マイミュージックID
 * @param selSongNo 選曲番号
 * @param imageUrl 画像URL
 * @param songName 曲名
 * @param artistName 歌手名
 * @param tieup タイアップ
 * @param serviceTypes 使用可能のサービス
 */
@JsonClass(generateAdapter = true)
data class PlaylistSongItem  (
    val id: Int? = null,
    val playlistId: Int? = null,
    val selSongNo: String,
    val imageUrl: String? = null,
    val songName: String? = null,
    val artistName: String? = null,
    val tieup: String? = null,
    val serviceTypes: List<String>? = null) : Parcelable, Serializable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable Int is preceded by a 1/0 presence flag, and its value follows only when
        // the flag is 1. A null id writes one int; a present id writes two.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (playlistId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(playlistId)
        }
        dest.writeString(selSongNo)
        dest.writeString(imageUrl)
        dest.writeString(songName)
        dest.writeString(artistName)
        dest.writeString(tieup)
        // Null strings and a null list are handed to Parcel directly, which records null markers
        // for them.
        dest.writeStringList(serviceTypes)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistSongItem> = ParcelableCreatorFactory(27)
    }
}
