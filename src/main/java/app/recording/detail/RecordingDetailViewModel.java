/*
 * Holds the recording detail screen's state in four MutableLiveData holders and a saved-state handle whose
 * "SONG" entry backs getSong. resultState receives the DeleteResponse values posted by
 * RecordingDetailCallback.
 */
package app.recording.detail;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import jp.co.renbezo.karaokejoysound.ui.data.Song;

import kotlin.jvm.internal.Intrinsics;
public final class RecordingDetailViewModel extends ViewModel {
    public final MutableLiveData listData;
    public final MutableLiveData loadingState;
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData songState;
    public final MutableLiveData resultState;

    public RecordingDetailViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        this.listData = new MutableLiveData();
        this.resultState = new MutableLiveData();
        this.loadingState = new MutableLiveData();
        this.songState = new MutableLiveData(null);
    }

    /**
     * Reads the song from saved state under "SONG" on every call. The click listener's null check
     * covers the case where no song is stored.
     */
    public final Song getSong() {
        return (Song) this.savedStateHandle.get("SONG");
    }
}
