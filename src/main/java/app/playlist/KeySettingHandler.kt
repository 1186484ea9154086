/*
 * Turns key-range data and a loading flag into the key-setting screen's range values and view
 * visibility. The mode fixed at construction sets what each call expects. Modes 0 and 1 take a
 * KeyRangeResponse and store a range in the fragment, as soundRange or vocalRange. Any other mode
 * takes a Boolean and, when it is true, redraws the range views and sets which description,
 * guidance, slider and text views show. That refresh reads the fragment's soundRange, vocalRange,
 * soundRangeOk, vocalRangeOk and optimal-key check, so the ranges must be stored before it runs if
 * it is to show current data.
 */
package app.playlist

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.karaoke.model.SongKeyRange
import jp.co.renbezo.karaokejoysound.ui.data.SongSetGuide
import jp.co.renbezo.karaokejoysound.ui.dialog.YourBestKeySettingFragment
import jp.co.renbezo.karaokeplus.R
import kotlin.math.abs
import app.playlist.KeyRangeResponse

/**
 * Implements the one-argument function type, so one instance can be passed wherever an (Any?) ->
 * Unit callback is expected; a value of the wrong type for the mode fails its cast and throws.
 */
class KeySettingHandler(
    val fragment: YourBestKeySettingFragment,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            // Modes 0 and 1 share applyState, which checks mode again: 0 writes soundRange and 1
            // writes vocalRange.
            0 -> applyState(value as KeyRangeResponse)

            1 -> applyState(value as KeyRangeResponse)

            else -> {
                // A false flag leaves every view as it was, and a null value fails this cast.
                val isLoading = value as Boolean

                with(fragment) {
                    val binding = binding!!
                    if (isLoading) {
                        updateSoundRangeView(soundRange)
                        // The vocal range view is given soundRange as well, so it is drawn against
                        // the current sound range.
                        updateVocalRangeView(soundRange, vocalRange)

                        // オクターブシフトの説明テキスト
                        (binding.h as AppCompatTextView).also { optimalKeyDescriptionView ->
                            val keyUnavailableView = binding.j as AppCompatTextView
                            // Both views are hidden first, so a view shown by an earlier refresh
                            // does not stay visible when no branch turns it on again.
                            optimalKeyDescriptionView.isVisible = false
                            keyUnavailableView.isVisible = false

                            // With no optimal key available, only the unavailable message shows
                            // and the octave shift is never read.
                            if (!isOptimalKeyAvailable()) {
                                keyUnavailableView.isVisible = true
                                return@also
                            }

                            // The shift description appears only when both ranges fit.
                            if (!soundRangeOk || !vocalRangeOk) return@also

                            val octaveShift = keyRangeResult?.shift
                            // A shift of 2 gives the "up" string with "2", and a shift of -1 gives
                            // the "down" string with "1" through abs; a shift of 0 or a missing
                            // result gives no description.
                            val octaveShiftInfo = when {
                                octaveShift == null -> null
                                octaveShift > 0 -> resources.getString(
                                    R.string.setting_key_octave_shift_up,
                                    octaveShift.toString()
                                )

                                octaveShift < 0 -> resources.getString(
                                    R.string.setting_key_octave_shift_down,
                                    abs(octaveShift).toString()
                                )

                                else -> null
                            }
                            if (octaveShiftInfo != null) {
                                optimalKeyDescriptionView.text =
                                    optimalKeyDescriptionView.resources.getString(
                                        R.string.setting_key_description,
                                        octaveShiftInfo
                                    )
                                optimalKeyDescriptionView.isVisible = true
                            } else {
                                optimalKeyDescriptionView.isVisible = false
                            }
                        }

                        // 音域が合わない場合の案内
                        (binding.l as ConstraintLayout).also { keyComparisonLayout ->
                            val soundRangeView = binding.q as AppCompatTextView
                            val guideSoundRangeView = binding.o as AppCompatTextView
                            val vocalRangeView = binding.r as AppCompatTextView
                            val vocalRangeOffView = binding.m as AppCompatTextView
                            val rangeButtonView = binding.p as AppCompatTextView
                            val rangeNoteView = binding.i as AppCompatTextView

                            // All six guidance views are reset, and the branches below turn on
                            // only the ones that apply.
                            soundRangeView.isVisible = false
                            guideSoundRangeView.isVisible = false
                            vocalRangeView.isVisible = false
                            vocalRangeOffView.isVisible = false
                            rangeButtonView.isVisible = false
                            rangeNoteView.isVisible = false

                            // The whole comparison layout is hidden when both ranges fit, so its
                            // children's state does not matter then.
                            if (soundRangeOk && vocalRangeOk) {
                                keyComparisonLayout.isVisible = false
                            } else {
                                keyComparisonLayout.isVisible = true
                                // On a vocal mismatch with an optimal key available and vocal
                                // range not skipped, the vocal guidance shows and the return skips
                                // the sound-range guidance. With neither condition true, nothing
                                // is shown here and control falls through.
                                if (!vocalRangeOk) {
                                    if (settingViewModel.skipsVocalRange()) {
                                        vocalRangeOffView.isVisible = true
                                    } else if (isOptimalKeyAvailable()) {
                                        vocalRangeView.isVisible = true
                                        rangeButtonView.isVisible = true
                                        rangeNoteView.isVisible = true
                                        return@also
                                    }
                                }
                                if (!soundRangeOk) {
                                    // Sound guidance takes precedence over the vocal-off note: if
                                    // both ranges fail and vocal range is skipped, the note is
                                    // shown above and hidden again here.
                                    vocalRangeOffView.isVisible = false
                                    if (settingViewModel.usesGuideRange()) {
                                        guideSoundRangeView.isVisible = true
                                    } else {
                                        soundRangeView.isVisible = true
                                        rangeButtonView.isVisible = true
                                        rangeNoteView.isVisible = true
                                    }
                                }
                            }
                        }

                        (binding.e as FrameLayout).also { keySlider ->
                            val rangeOkView = binding.g as AppCompatTextView
                            val rangeUnavailableView = binding.f as AppCompatTextView
                            // The slider frame shows in two cases: no optimal key, with the
                            // unavailable text, or an optimal key with both ranges fitting, with
                            // the OK text. Otherwise it stays hidden.
                            keySlider.isVisible = false
                            rangeOkView.isVisible = false
                            rangeUnavailableView.isVisible = false

                            if (!isOptimalKeyAvailable()) {
                                keySlider.isVisible = true
                                rangeUnavailableView.isVisible = true
                            } else {
                                if (soundRangeOk && vocalRangeOk) {
                                    keySlider.isVisible = true
                                    rangeOkView.isVisible = true
                                }
                                return@also
                            }
                        }
                        (binding.t as AppCompatTextView).isVisible = isOptimalKeyAvailable()

                        // Progress is hidden only after a true-flag refresh; a false flag leaves
                        // it as it is.
                        progress.isShown = false
                    }
                }
            }
        }
    }

    fun applyState(state: KeyRangeResponse) {
        with(fragment) {
            when (mode) {
                0 -> {
                    // The state's range is used only when the guide range is off. Otherwise the
                    // range comes from guideViewModel's saved state: the vocal key when
                    // SONG_SET_GUIDE is VOCAL, and the melody key for any other value, including
                    // null. A missing entry gives a default SongKeyRange.
                    soundRange = if (!settingViewModel.usesGuideRange()) {
                        state.songKeyRange
                    } else if (settingViewModel.savedStateHandle.get<SongSetGuide>("SONG_SET_GUIDE") == SongSetGuide.VOCAL) {
                        guideViewModel.savedStateHandle.get<SongKeyRange>("GUIDE_VOCAL_SONG_KEY_RANGE")
                            ?: SongKeyRange()
                    } else {
                        guideViewModel.savedStateHandle.get<SongKeyRange>("GUIDE_MELODY_SONG_KEY_RANGE")
                            ?: SongKeyRange()
                    }
                }

                else -> {
                    // isError is checked first, so a failed load never uses state.songKeyRange; an
                    // error and a skipped vocal range both give a default SongKeyRange.
                    vocalRange = when {
                        state.isError -> SongKeyRange()
                        settingViewModel.skipsVocalRange() -> SongKeyRange()
                        else -> state.songKeyRange
                    }
                }
            }
        }
    }
}
