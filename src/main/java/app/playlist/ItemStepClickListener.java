/*
 * Raises (action 0) or lowers (any other action) one channel's volume by 1 on a
 * VolumeSettingDialogFragment. It reads the current value from volumeMap and hands the new value
 * to setPartVolume.
 */
package app.playlist;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.karaoke.model.VolumeChannel;

public final class ItemStepClickListener implements View.OnClickListener {
    public final int action;
    public final VolumeSettingDialogFragment fragment;
    public final VolumeChannel channel;

    public ItemStepClickListener(VolumeSettingDialogFragment volumeSettingDialogFragment, VolumeChannel volumeChannel, int action) {
        this.action = action;
        this.fragment = volumeSettingDialogFragment;
        this.channel = volumeChannel;
    }

    @Override
    public final void onClick(View view) {
        VolumeChannel volumeChannel = this.channel;
        VolumeSettingDialogFragment volumeSettingDialogFragment = this.fragment;
        switch (this.action) {
            case 0: {
                // volumeMap must already hold an entry for this channel, and that entry is read as
                // a Number.
                Object obj = volumeSettingDialogFragment.volumeMap.get(volumeChannel);
                Intrinsics.checkNotNull(obj);
                int intValue = ((Number) obj).intValue();
                // Volume stays within 0..100: from 99 a click gives 100, and at 100 nothing is
                // called.
                if (intValue < 100) {
                    volumeSettingDialogFragment.setPartVolume(volumeChannel, intValue + 1);
                }
                return;
            }
            default: {
                Object obj = volumeSettingDialogFragment.volumeMap.get(volumeChannel);
                Intrinsics.checkNotNull(obj);
                int intValue = ((Number) obj).intValue();
                if (intValue > 0) {
                    volumeSettingDialogFragment.setPartVolume(volumeChannel, intValue - 1);
                }
                return;
            }
        }
    }
}
