/*
 * Dialog button listener that opens the player's action sheet. It chooses RECORDING mode when the
 * fragment's status is RECORDING and REPLAY for any other status, and passes replay through
 * unchanged.
 */
package app.karaoke.playback;

import android.content.DialogInterface;

import app.model.KaraokeStatus;
import app.model.RecordingMode;
import kotlin.jvm.internal.Intrinsics;

public final class RecordingToggleListener implements DialogInterface.OnClickListener {

    public final KaraokeFragment fragment;
    public final boolean replay;

    public RecordingToggleListener(KaraokeFragment fragment, boolean replay) {
        this.fragment = fragment;
        this.replay = replay;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        KaraokeFragment this$0 = fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showActionSheet(this$0.getKaraokeStatus() == KaraokeStatus.RECORDING ? RecordingMode.RECORDING : RecordingMode.REPLAY, replay);
    }
}
