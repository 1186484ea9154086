package favorites;

import android.os.Parcelable;

/**
 * Empty abstract base for ArtistInfo2 and SongInfo, adding no members to Parcelable.
 */
public abstract class BaseParcelable implements Parcelable {
}
