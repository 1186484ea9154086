/*
 * View binding of the song settings block on the song detail screen (view_song_set): ghost mode,
 * guide, key, scoring mode and tempo.
 */
package app.ranking

import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The class only holds references and does no lookups or checks, so its caller must find every
 * view first and pass them by position or by name. Being a plain class, it has no generated equals
 * or copy. Each setting has a ConstraintLayout field named after it (songSetGhostMode,
 * songSetGuide, songSetKey, songSetScoringMode, songSetTempo) next to its controls. The key and
 * tempo each get minus and plus images and a text view, and the guide gets three radio buttons and
 * a RadioGroup.
 */
class SongSetViewBinding(
    val root: ConstraintLayout,
    val songSetGhostHelp: AppCompatImageView,
    val songSetGhostMode: ConstraintLayout,
    val songSetGhostModeToggleButton: AppCompatToggleButton,
    val songSetGhostText: AppCompatTextView,
    val songSetGuide: ConstraintLayout,
    val songSetGuideRadioButtonMelody: AppCompatRadioButton,
    val songSetGuideRadioButtonNothing: AppCompatRadioButton,
    val songSetGuideRadioButtonVocal: AppCompatRadioButton,
    val songSetGuideRadioGroup: RadioGroup,
    val songSetKey: ConstraintLayout,
    val songSetKeyButton: ConstraintLayout,
    val songSetKeyButtonBest: AppCompatTextView,
    val songSetKeyButtonOriginal: AppCompatTextView,
    val songSetKeyLabel: ConstraintLayout,
    val songSetKeyMinus: AppCompatImageView,
    val songSetKeyPlus: AppCompatImageView,
    val songSetKeyText: AppCompatTextView,
    val songSetScoringMode: ConstraintLayout,
    val songSetScoringModeToggleButton: AppCompatToggleButton,
    val songSetTempo: ConstraintLayout,
    val songSetTempoMinus: AppCompatImageView,
    val songSetTempoPlus: AppCompatImageView,
    val songSetTempoText: AppCompatTextView,
)
