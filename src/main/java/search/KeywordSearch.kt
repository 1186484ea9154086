/*
 * A free-word search for word. Only the word is parcelled, so CREATOR reads back one string.
 */
package search

import android.os.Parcel
import android.os.Parcelable
import app.karaoke.model.MultiParcelCreator

data class KeywordSearch(val word: String) : ResultType() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(word)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeywordSearch> = MultiParcelCreator(27) as Parcelable.Creator<KeywordSearch>
    }
}
