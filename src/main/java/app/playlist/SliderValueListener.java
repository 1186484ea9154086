/*
 * Copies a slider's value into a per-channel volume map held by one of two fragments and shows it
 * in the row's value text. The type code picks the fragment. With 0 it is
 * VolumeSettingDialogFragment, which also pushes the whole map to its player. With any other code
 * it is VolumeSettingFragment, which only stores the value.
 */
package app.playlist;

import com.google.android.material.slider.Slider;

import java.util.LinkedHashMap;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.karaoke.model.VolumeChannel;
import app.karaoke.playback.KaraokeFragment;
import app.ranking.VolumeItemBinding;

public final class SliderValueListener implements Slider.OnChangeListener {
    public final int type;
    public final BottomSheetDialogFragment fragment;
    public final VolumeChannel channel;
    public final VolumeItemBinding binding;

    public SliderValueListener(BottomSheetDialogFragment baseFragment, VolumeChannel volumeChannel, VolumeItemBinding volumeItemBinding, int type) {
        this.type = type;
        this.fragment = baseFragment;
        this.channel = volumeChannel;
        this.binding = volumeItemBinding;
    }

    @Override
    public final void onValueChange(Slider obj, float f, boolean z) {
        applySliderValue(obj, f);
    }

    public final void applySliderValue(Slider slider, float value) {
        VolumeItemBinding volumeItemBinding = this.binding;
        VolumeChannel volumeChannel = this.channel;
        BottomSheetDialogFragment baseFragment = this.fragment;
        // type must match the fragment's actual class, or the cast below throws
        // ClassCastException.
        switch (this.type) {
            case 0: {
                VolumeSettingDialogFragment dialogFragment = (VolumeSettingDialogFragment) baseFragment;
                LinkedHashMap volumeMap = dialogFragment.volumeMap;
                // The float is truncated toward zero, so 42.9 is stored and shown as 42.
                int volume = (int) value;
                volumeMap.put(volumeChannel, volume);
                volumeItemBinding.valueText.setText(String.valueOf(volume));
                KaraokeFragment player = dialogFragment.getPlayerFragment();
                // When there is no player yet, the new volume is only kept in the map.
                if (player != null) {
                    player.updateVolumes(volumeMap);
                }
                return;
            }
            default: {
                // VolumeSettingFragment's branch is VolumeBarChangeListener.
                new VolumeBarChangeListener((VolumeSettingFragment) baseFragment, volumeChannel, volumeItemBinding, this.type)
                        .onValueChange(slider, value, true);
                return;
            }
        }
    }
}
