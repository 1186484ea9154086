/*
 * Wraps a RecordingDetailViewModel so it can be handed to a DispatchRunnable.
 */
package app.recording.detail;

public final class ViewModelHolder {
    public final RecordingDetailViewModel viewModel;

    public ViewModelHolder(RecordingDetailViewModel recordingDetailViewModel) {
        this.viewModel = recordingDetailViewModel;
    }
}
