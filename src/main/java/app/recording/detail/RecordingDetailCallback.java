/*
 * Turns the outcome of a background repository call into a DeleteResponse posted to the view
 * model's resultState. An error carries the ServiceError mapped by ErrorMapper, while success
 * carries the row position given at construction.
 */
package app.recording.detail;

import app.karaoke.model.DeleteResponse;
import app.karaoke.model.ServiceError2;

import recsong.RecSongSaveListener;

import jp.co.renbezo.karaokejoysound.entity.ServiceError;

import app.error.ErrorMapper;

import kotlin.jvm.internal.Intrinsics;
public final class RecordingDetailCallback implements RecSongSaveListener {
    public final int messageResId;
    public final RecordingDetailViewModel viewModel;

    public RecordingDetailCallback(RecordingDetailViewModel recordingDetailViewModel, int i) {
        this.viewModel = recordingDetailViewModel;
        this.messageResId = i;
    }

    @Override
    public final void onError(ServiceError serviceError) {
        Intrinsics.checkNotNullParameter(serviceError, "error");
        // An error response sets the error flag to true and carries no row position.
        this.viewModel.resultState.postValue(new DeleteResponse(true, ErrorMapper.toServiceError(serviceError), (Integer) null, (String) null, 12));
    }

    @Override
    public final void onSuccess() {
        // A success response sets the error flag to false and carries no error text.
        this.viewModel.resultState.postValue(new DeleteResponse(false, (ServiceError2) null, Integer.valueOf(this.messageResId), (String) null, 11));
    }
}
