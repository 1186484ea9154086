/*
 * View holder that gives BaseViewHolder the root view of a CommunicationErrorBinding and keeps the
 * binding itself for access to its other views.
 */
package favorites;

import recycler.BaseViewHolder;

import app.ranking.CommunicationErrorBinding;

public final class SongViewHolder extends BaseViewHolder {
    public final CommunicationErrorBinding binding;

    public SongViewHolder(CommunicationErrorBinding communicationErrorBinding) {
        super(communicationErrorBinding.root);
        this.binding = communicationErrorBinding;
    }
}
