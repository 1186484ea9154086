/*
 * Pairs a recording detail fragment with a row position; both are fixed at construction and never
 * change. As the delete confirmation's listener, its delete button (onCancel) deletes the
 * recording at that position from the local store; the other callbacks have no effect.
 */
package app.recording.detail;

import androidx.lifecycle.ViewModelKt;

import app.playlist.PlaylistActionListener;
import app.playlist.PlaylistSelection;
import app.recording.RecListInfo;
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.entity.PlaylistItem;
import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FragmentIntPair implements PlaylistActionListener {
    public final RecordingDetailFragment fragment;
    public final int value;

    public FragmentIntPair(RecordingDetailFragment recordingDetailFragment, int i) {
        this.fragment = recordingDetailFragment;
        this.value = i;
    }

    @Override
    public void onCancel() {
        RecordingDetailViewModel viewModel = fragment.getViewModel();
        RecListInfo recListInfo = fragment.getRecordingDataList().get(value);
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LoadRecordingListCoroutineKt.loadRecordingList(JoysoundPlusApp.instance.recordingSongRepository, recListInfo, viewModel, value, continuation));
    }

    @Override
    public void onClear() {}

    @Override
    public void onConfirm() {}

    @Override
    public void onDismiss() {}

    @Override
    public void onItemAdded(PlaylistItem item) {}

    @Override
    public void onItemRemoved(PlaylistItem item) {}

    @Override
    public void onNameEntered(String name) {}

    @Override
    public void onSelectionChanged(PlaylistSelection selection) {}
}
