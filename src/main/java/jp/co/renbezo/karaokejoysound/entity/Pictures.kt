/*
 * Holds five picture strings that are both mapped to JSON and passable through an Android Parcel.
 */
package jp.co.renbezo.karaokejoysound.entity

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import parcel.ParcelableCreatorFactory

@JsonClass(generateAdapter = true)
data class Pictures(
  val pic1: String,
  val pic2: String,
  val pic3: String,
  val pic4: String,
  val pic5: String
) : Parcelable {

  override fun describeContents() = 0

  /**
   * Writes pic1 through pic5 in that order; whatever rebuilds a Pictures from the parcel has to
   * read them in the same order.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    with(out) {
      writeString(pic1)
      writeString(pic2)
      writeString(pic3)
      writeString(pic4)
      writeString(pic5)
    }
  }

  public companion object {

    // Shared creator; 24 selects the Pictures case
    @JvmField
    public val CREATOR: Parcelable.Creator<Pictures> = ParcelableCreatorFactory(24)
  }
}
