/*
 * View holder that gives ViewHolder the root view of a favorite artist row binding and keeps the
 * binding itself for access to its other views.
 */
package favorites;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import jp.co.renbezo.karaokeplus.databinding.ViewFavoriteListItemArtistBinding;

public final class SongViewHolder extends ViewHolder {
    public final ViewFavoriteListItemArtistBinding binding;

    public SongViewHolder(ViewFavoriteListItemArtistBinding communicationErrorBinding) {
        super(communicationErrorBinding.getRoot());
        this.binding = communicationErrorBinding;
    }
}
