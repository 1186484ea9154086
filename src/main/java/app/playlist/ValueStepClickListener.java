/*
 * Steps one playback setting on a VolumeSettingDialogFragment per click. The action code chooses
 * close, a mic-offset reset, key up or down, tempo up or down, or offset down or up. Each step
 * checks its bound before changing anything, so a click at the limit leaves the value as it is.
 */
package app.playlist;

import android.view.View;

public final class ValueStepClickListener implements View.OnClickListener {
    public final int action;
    public final VolumeSettingDialogFragment fragment;

    public ValueStepClickListener(VolumeSettingDialogFragment volumeSettingDialogFragment, int action) {
        this.action = action;
        this.fragment = volumeSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        VolumeSettingDialogFragment volumeSettingDialogFragment = this.fragment;
        switch (this.action) {
            case 0:
                volumeSettingDialogFragment.close();
                return;
            case 1:
                // The reset puts the offset to 0, refreshes its display, then applies it.
                volumeSettingDialogFragment.micOffset = 0;
                volumeSettingDialogFragment.updateOffsetDisplay();
                volumeSettingDialogFragment.applyMicOffset();
                return;
            case 2: {
                int key = volumeSettingDialogFragment.keyValue;
                // The key stays within -6..6: from 5 a click gives 6, and at 6 nothing is called.
                if (key < 6) {
                    volumeSettingDialogFragment.applyKey(key + 1);
                }
                return;
            }
            case 3: {
                int key = volumeSettingDialogFragment.keyValue;
                if (key > -6) {
                    volumeSettingDialogFragment.applyKey(key - 1);
                }
                return;
            }
            case 4: {
                int tempo = volumeSettingDialogFragment.tempoValue;
                // Tempo stays within -5..5 by the same rule, moving one unit per click.
                if (tempo < 5) {
                    volumeSettingDialogFragment.applyTempo(tempo + 1);
                }
                return;
            }
            case 5: {
                int tempo = volumeSettingDialogFragment.tempoValue;
                if (tempo > -5) {
                    volumeSettingDialogFragment.applyTempo(tempo - 1);
                }
                return;
            }
            case 6: {
                int offset = volumeSettingDialogFragment.micOffset;
                // The offset moves in steps of 10 and is not lowered once it is -2000 or below;
                // for example, 0 becomes -10.
                if (offset > -2000) {
                    volumeSettingDialogFragment.micOffset = offset - 10;
                    volumeSettingDialogFragment.updateOffsetDisplay();
                }
                // applyMicOffset runs even when the bound blocked the change, so it re-applies the
                // unchanged offset.
                volumeSettingDialogFragment.applyMicOffset();
                return;
            }
            default: {
                int offset = volumeSettingDialogFragment.micOffset;
                if (offset < 2000) {
                    volumeSettingDialogFragment.micOffset = offset + 10;
                    volumeSettingDialogFragment.updateOffsetDisplay();
                }
                volumeSettingDialogFragment.applyMicOffset();
                return;
            }
        }
    }
}
