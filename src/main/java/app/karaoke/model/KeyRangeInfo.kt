/*
 * Extra information carried with a SongKeyRange: either how many songs the range was worked out
 * from, or whether the song's key range comes from its own source. Written to a Parcel with
 * writeParcelable, so each kind carries its own CREATOR.
 */
package app.karaoke.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class KeyRangeInfo : Parcelable

/**
 * Number of songs a voice range was worked out from; a range from fewer than three songs counts as
 * narrow.
 */
@Parcelize
data class KeyRangeCountInfo(@JvmField val count: Int?) : KeyRangeInfo()

@Parcelize
data class KeyRangeSource(@JvmField val supported: Boolean) : KeyRangeInfo()
