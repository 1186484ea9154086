/*
 * One Parcelable.Creator shared by several parcelable classes; the id picks the class. Each case
 * reads the fields in the order that class's writeToParcel writes them.
 */
package parcel

import android.os.Parcel
import android.os.Parcelable
import app.model.RepeatMode
import jp.co.renbezo.karaokejoysound.entity.ContentsInfo
import jp.co.renbezo.karaokejoysound.entity.GetFME
import jp.co.renbezo.karaokejoysound.entity.Pictures
import jp.co.renbezo.karaokejoysound.entity.PlaylistPlayConfig
import jp.co.renbezo.karaokejoysound.entity.PlaylistSongItem
import ui.menu.BaseParcelable

/**
 * Each branch's object is cast unchecked to T, so a creator's id must match the type it is
 * declared for, or the mismatch surfaces later as a ClassCastException where the value is used.
 */
@Suppress("UNCHECKED_CAST")
class ParcelableCreatorFactory<T>(private val id: Int) : Parcelable.Creator<T> {

    /**
     * The id picks which layout is read, and an id outside these cases throws
     * IllegalArgumentException.
     */
    override fun createFromParcel(parcel: Parcel): T = when (id) {
        // ContentsInfo holds one Pictures, read with Pictures' own creator, so its layout is case
        // 24's five strings.
        22 -> ContentsInfo(Pictures.CREATOR.createFromParcel(parcel))
        // A null string in the parcel makes !! throw NullPointerException.
        23 -> GetFME(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        24 -> Pictures(
            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!
        )
        26 -> {
            // Read order: playlist id, four booleans stored as ints (any nonzero is true), the
            // repeat mode's name, then a song count and that many songs.
            val playlistId = parcel.readInt()
            val isScore = parcel.readInt() != 0
            val isGuide = parcel.readInt() != 0
            val isContinuous = parcel.readInt() != 0
            val isShuffle = parcel.readInt() != 0
            // valueOf throws IllegalArgumentException if the name is not a RepeatMode entry.
            val repeatMode = RepeatMode.valueOf(parcel.readString()!!)
            val count = parcel.readInt()
            val songs = ArrayList<PlaylistSongItem>(count)
            repeat(count) { songs.add(PlaylistSongItem.CREATOR.createFromParcel(parcel)) }
            PlaylistPlayConfig(playlistId, isScore, isGuide, isContinuous, isShuffle, repeatMode, songs)
        }
        // Each nullable Int is a flag int, followed by a value int only when the flag is nonzero:
        // flag 0 gives null and no value is read.
        27 -> PlaylistSongItem(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )
        29 -> {
            // The only thing written is the int 1.
            parcel.readInt()
            BaseParcelable()
        }
        else -> throw IllegalArgumentException("Unknown parcelable id: $id")
    } as T

    /**
     * The ids must stay the same as in createFromParcel.
     */
    override fun newArray(size: Int): Array<T?> = when (id) {
        22 -> arrayOfNulls<ContentsInfo>(size)
        23 -> arrayOfNulls<GetFME>(size)
        24 -> arrayOfNulls<Pictures>(size)
        26 -> arrayOfNulls<PlaylistPlayConfig>(size)
        27 -> arrayOfNulls<PlaylistSongItem>(size)
        29 -> arrayOfNulls<BaseParcelable>(size)
        else -> throw IllegalArgumentException("Unknown parcelable id: $id")
    } as Array<T?>
}
