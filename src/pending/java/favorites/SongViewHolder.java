/*
 * View holder that gives ViewHolder the root view of a CommunicationErrorBinding and keeps the
 * binding itself for access to its other views.
 */
package favorites;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import app.ranking.CommunicationErrorBinding;

public final class SongViewHolder extends ViewHolder {
    public final CommunicationErrorBinding binding;

    public SongViewHolder(CommunicationErrorBinding communicationErrorBinding) {
        super(communicationErrorBinding.root);
        this.binding = communicationErrorBinding;
    }
}
