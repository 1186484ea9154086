/*
 * Bundles one playlist's playback settings and its song list so they can be passed between
 * components by Parcel or by Java serialization.
 */
package jp.co.renbezo.karaokejoysound.entity

import android.os.Parcel
import android.os.Parcelable

import parcel.ParcelableCreatorFactory

import app.model.RepeatMode

import java.io.Serializable

data class PlaylistPlayConfig(
    var playlistId:Int,
    var isScore:Boolean,
    var isGuide:Boolean,
    var isContinuous:Boolean,
    var isShuffle:Boolean,
    var repeatMode: RepeatMode,
    var playlistSongs:List<PlaylistSongItem>
):Serializable, Parcelable{


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as ints, a string and a counted list, so the reader behind CREATOR must
     * consume them in exactly this order.
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeInt(playlistId)
        out.writeInt(if (isScore) 1 else 0)
        out.writeInt(if (isGuide) 1 else 0)
        out.writeInt(if (isContinuous) 1 else 0)
        out.writeInt(if (isShuffle) 1 else 0)
        // Stored by name, so it must be mapped back with a name lookup.
        out.writeString(repeatMode.name)

        //歌曲清单
        out.writeInt(playlistSongs.size)

        for (item in playlistSongs) {
            item.writeToParcel(out, i)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlaylistPlayConfig> = ParcelableCreatorFactory(26)
    }
}
