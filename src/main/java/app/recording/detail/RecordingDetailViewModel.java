/*
 * Holds the recording detail screen's state in four l0_2 holders and a saved-state handle whose
 * "SONG" entry backs getSong. resultState receives the DeleteResponse values posted by
 * RecordingDetailCallback.
 */
package app.recording.detail;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n1_2;

import com.google.android.gms.internal.play_billing.i2_2;

import jp.co.renbezo.karaokejoysound.ui.data.Song;

import qi.Intrinsics;

public final class RecordingDetailViewModel extends n1_2 {
    public final l0_2 listData;
    public final l0_2 loadingState;
    public final e1_2 savedStateHandle;
    public final l0_2 songState;
    public final l0_2 resultState;

    public RecordingDetailViewModel(e1_2 handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        this.listData = new l0_2();
        this.resultState = new l0_2();
        this.loadingState = new l0_2();
        this.songState = i2_2.d((Object) null);
    }

    /**
     * Reads the song from saved state under "SONG" on every call. The click listener's null check
     * covers the case where no song is stored.
     */
    public final Song getSong() {
        return (Song) this.savedStateHandle.b("SONG");
    }
}
