/*
 * Paints a piano keyboard into an ImageView with a band over the white keys marking a song's key
 * range and a mark at each end of the band. drawKeyRange picks the visible range, shifting it by
 * the song's set key in one mode, and maps each end to a PianoKeyNote. It then builds a fresh
 * bitmap with the piano drawn centred in it, fills the band and calls drawKeyLabel once for each
 * end. The resource colours, sizes and scaled piano bitmaps are read once when the renderer is
 * built and reused on every draw.
 */
package piano

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.widget.ImageView

import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey
import jp.co.renbezo.karaokeplus.R

import kotlin.reflect.KFunction3

import androidx.core.graphics.drawable.toBitmap

import app.karaoke.model.SongKeyRange

/**
 * Holds a Context for resources and drawables, and the SongSetKey whose key offsets the range in
 * ValidRange mode.
 */
internal class PianoKeyRenderer constructor(
    val context: Context,
    val songSetKey: SongSetKey,
) {
    /** 音域一致表示の色 */
    private val colorSoundRange = context.resources.getColor(R.color.setting_key_sound_range, context.theme)

    /** 一致表示の色 */
    private val colorPrimary = context.resources.getColor(R.color.vivid_primary_50, context.theme)

    /** 楽曲に含まれるすべての音域の色 */
    private val colorAllVoiceRange = context.resources.getColor(R.color.score_result_all_voice_range, context.theme)

    // Bitmapのサイズ
    /** ピアノ画像の幅 */
    private val imageWidth = context.resources.getDimensionPixelSize(R.dimen.piano_image_width)
    /** ピアノ画像の高さ */
    private val imageHeight = context.resources.getDimensionPixelSize(R.dimen.piano_image_height)
    /** ピアノ画像の白鍵部分の上端(鍵マークの位置揃えに使用) */
    private val whiteKeysTop = context.resources.getDimensionPixelSize(R.dimen.piano_image_white_keys_top)
    /** ピアノ画像の白鍵部分の下端 */
    private val whiteKeysBottom = context.resources.getDimensionPixelSize(R.dimen.piano_image_white_keys_bottom)
    /** 鍵マーク画像の幅 */
    private val noteImageWidth = context.resources.getDimensionPixelSize(R.dimen.piano_note_image_width)
    /** 鍵マーク画像の高さ */
    private val noteImageHeight = context.resources.getDimensionPixelSize(R.dimen.piano_note_image_height)

    /**
     * Both piano images are scaled once to imageWidth x imageHeight here, so each draw only copies
     * them onto a new canvas.
     */
    private val pianoBitmap = context.resources.getDrawable(R.drawable.img_piano2, context.theme).toBitmap(imageWidth, imageHeight)
    private val disabledPianoBitmap = context.resources.getDrawable(R.drawable.img_piano_disable2, context.theme).toBitmap(imageWidth, imageHeight)

    /**
     * Returns false when there is no usable range and only the bare piano is shown. Returns true
     * once the range path is taken, even if an end position is null and no band is drawn.
     */
    fun drawKeyRange(view: ImageView, mode: KeyDisplayMode, pianoKeyRange: SongKeyRange, isPianoEnabled: Boolean): Boolean {
        val pianoWidth = imageWidth
        val margin = noteImageWidth
        val pianoHeight = imageHeight
        var base = pianoBitmap

        val lowPianoKey = pianoKeyRange.lowKey
        val highPianoKey = pianoKeyRange.highKey

        if ((lowPianoKey == null) || (highPianoKey == null)) {
            when (mode) {
                KeyDisplayMode.ValidRange -> base = pianoBitmap
                KeyDisplayMode.PossibleKey -> {
                    // The disabled piano image is chosen only in PossibleKey mode with
                    // isPianoEnabled false, and only on these early-return paths. The path that
                    // draws a range always uses pianoBitmap.
                    if (!isPianoEnabled) base = disabledPianoBitmap
                }
                KeyDisplayMode.SoundRangePossibleKey -> base = pianoBitmap
            }
            // The output is noteImageWidth wider than the piano, and the piano is drawn at
            // margin/2. This leaves half a mark width free on each side for end marks that
            // overhang the keyboard.
            val bitmap = Bitmap.createBitmap(
                pianoWidth + margin,
                pianoHeight,
                base.config
            )
            val canvas = Canvas(bitmap)
            // Clearing to transparent keeps the side margins see-through.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            canvas.drawBitmap(base, (margin / 2).toFloat(), 0f, Paint())
            view.setImageBitmap(bitmap)
            return false
        }

        val lowVisibleKey =
                when (mode) {
                    // Only ValidRange shifts the range by the set key. For example, lowKey 50 with
                    // key -2 gives 48.
                    KeyDisplayMode.ValidRange -> lowPianoKey + songSetKey.key
                    KeyDisplayMode.PossibleKey -> lowPianoKey
                    KeyDisplayMode.SoundRangePossibleKey -> lowPianoKey
                }

        val highVisibleKey =
                when (mode) {
                    KeyDisplayMode.ValidRange -> highPianoKey + songSetKey.key
                    KeyDisplayMode.PossibleKey -> highPianoKey
                    KeyDisplayMode.SoundRangePossibleKey -> highPianoKey
                }

        val minPianoKey = 1
        val maxPianoKey = 127
        // Visible keys are clamped to 1..127 before the note lookup. For example, 0 looks up 1 and
        // 130 looks up 127. The unclamped values are still passed on to the position calls below.
        val minKey = PianoKeyNote.findNote(if (lowVisibleKey < minPianoKey) 1 else lowVisibleKey)
        val maxKey = PianoKeyNote.findNote(if (highVisibleKey > maxPianoKey) 127 else highVisibleKey)

        // A key with no matching PianoKeyNote falls back to the same bare-piano output as a
        // missing key range.
        if ((minKey == null) || (maxKey == null)) {
            when (mode) {
                KeyDisplayMode.ValidRange -> base = pianoBitmap
                KeyDisplayMode.PossibleKey -> {
                    if (!isPianoEnabled) base = disabledPianoBitmap
                }
                KeyDisplayMode.SoundRangePossibleKey -> base = pianoBitmap
            }
            val bitmap = Bitmap.createBitmap(
                    pianoWidth + margin,
                    pianoHeight,
                    base.config
            )
            val canvas = Canvas(bitmap)
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            canvas.drawBitmap(base, (margin / 2).toFloat(), 0f, Paint())
            view.setImageBitmap(bitmap)
            return false
        }

        val bitmap = Bitmap.createBitmap(
                pianoWidth + margin,
                pianoHeight,
                pianoBitmap.config
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        canvas.drawBitmap(pianoBitmap, (margin / 2).toFloat(), 0f, Paint())

        // 音域を描画
        val lowPos = minKey.getDisplayPosForLowKey(lowVisibleKey, pianoWidth)
        val highPos = maxKey.getDisplayPosForHighKey(highVisibleKey, pianoWidth)

        if ((lowPos != null) && (highPos != null)) {
            val rect = RectF(
                    (margin / 2) + lowPos,
                    whiteKeysTop.toFloat(),
                    (margin / 2) + highPos,
                    (pianoHeight - (pianoHeight - whiteKeysBottom)).toFloat()
            )
            val paint = Paint()
            paint.color =
                    when (mode) {
                        KeyDisplayMode.ValidRange -> colorSoundRange
                        KeyDisplayMode.PossibleKey -> colorPrimary
                        KeyDisplayMode.SoundRangePossibleKey -> colorAllVoiceRange
                    }
            canvas.drawRect(rect, paint)

            // 音域端の鍵マークを描画
            drawKeyLabel(canvas, mode, PianoKeyNote::getDisplayPosForLowKey, minKey, lowVisibleKey, imageWidth, rect.bottom - rect.top)
            drawKeyLabel(canvas, mode, PianoKeyNote::getDisplayPosForHighKey, maxKey, highVisibleKey, imageWidth, rect.bottom - rect.top)
        }
        view.setImageBitmap(bitmap)
        return true
    }

    /** 鍵マークを音域の高さの中央に描画する */
    private fun drawKeyLabel(canvas: Canvas,
                             mode: KeyDisplayMode,
                             displayPos: KFunction3<PianoKeyNote, Int, Int, Float?>,
                             note: PianoKeyNote,
                             key: Int,
                             width: Int,
                             height: Float) {
        // A null position means that end gets no mark.
        val pos = displayPos(note, key, width) ?: return

        // The integer and float halves cancel for even widths. A width of 24 gives pos + 12 - 12,
        // but a width of 25 gives pos - 0.5.
        val x = pos + (noteImageWidth / 2) - (noteImageWidth / 2.0f)
        // Centres the mark vertically in the band. For example, top 40, band height 60 and mark
        // height 20 give 40 + 30 - 10 = 60.
        val y = whiteKeysTop + (height / 2.0f) - (noteImageHeight / 2.0f)
        val drawable =
                context.resources.getDrawable(when (mode) {
                    KeyDisplayMode.ValidRange -> note.soundRangeDrawableRes
                    KeyDisplayMode.PossibleKey -> note.possibleKeyDrawableRes
                    KeyDisplayMode.SoundRangePossibleKey -> note.allVoiceRangeDrawableRes
                }, context.theme)
        // The mark drawable is loaded and scaled on every call, unlike the piano bitmaps.
        val noteBitmap = drawable.toBitmap(noteImageWidth, noteImageHeight)
        canvas.drawBitmap(noteBitmap, x, y, Paint())
    }
}
