/*
 * Renderer of the karaoke screen's piano roll (ElriVikView), in its plain form (see
 * EffectRenderer). It keeps what the grader hands it: the song's notes (graderInfo, the section
 * ranges and the first note), the sung pitch per frame, the judgements of the notes and the
 * detected techniques, and the song position; and it fills the surface with the colour of the
 * latest judgement (matched green, unmatched red, undecided grey; nothing before the first).
 */
package elrivik

import android.content.Context
import jp.co.obvovan.rex.karaoke.GraderInfo
import jp.co.obvovan.rex.karaoke.Mora
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementType
import java.util.concurrent.locks.ReentrantLock
import jp.co.renbezo.karaokejoysound.entity.ReplayJudgementInfo
import kotlin.concurrent.withLock

class ElriVikRenderer(context: Context) : EffectRenderer(context) {
    lateinit var graderInfo: GraderInfo
    val renderLock = ReentrantLock()

    var firstNoteTime = 0f
    var firstNoteNote = 0
    var sectionRanges = ArrayList<ElriVikSection>()

    /** The sung pitch, one entry a frame: the note and level of each vocal. */
    val pitchEntries = mutableListOf<FOInfo>()
    val judgementInfos = mutableListOf<JudgementInfo>()
    /** The ghost: the judgements of the song's newest recording (the view model's phraseList). */
    private var phrases: List<ReplayJudgementInfo> = emptyList()
    /** The detected techniques (kobushi, shakuri, vibrato) by song time. */
    val detectedEvents = mutableListOf<Pair<Float, String>>()

    var frames: ArrayList<ElriVikFrame>? = null
    var scrollX = 0f
    var scrollY = 0f
    var hasStart = false
    var hasEnd = false

    /** The song position in seconds, as the player reports it. */
    @Volatile
    var currentPosition = 0f

    /** The notes of the criteria that start within head..tail. */
    fun getNotesInRange(head: Float, tail: Float, criteria: Int): List<Mora> =
        graderInfo.criteria.getOrNull(criteria)?.notes?.filter { it.time >= head && it.time < tail } ?: emptyList()

    fun onPitch(frame: Int, vocalNo: Int, pitch: Array<Float>, dbfs: Array<Float>) = renderLock.withLock {
        pitch.forEachIndexed { i, note ->
            pitchEntries.add(FOInfo().apply {
                time = (frame + i).toFloat()
                notes[vocalNo.coerceIn(0, 1)] = note
                levels[vocalNo.coerceIn(0, 1)] = dbfs.getOrElse(i) { 0f }
                enables[vocalNo.coerceIn(0, 1)] = note > 0f
            })
        }
    }

    fun addJudgement(judgement: JudgementInfo) = renderLock.withLock {
        judgementInfos.removeAll { it.phraseNo == judgement.phraseNo && it.criteriaNo == judgement.criteriaNo && it.noteNo == judgement.noteNo }
        judgementInfos.add(judgement)
    }

    fun removeJudgement(judgement: JudgementInfo) = renderLock.withLock {
        judgementInfos.remove(judgement)
    }

    fun onDetected(position: Float, type: String) = renderLock.withLock {
        detectedEvents.add(position to type)
    }

    fun addDetectedEvent(time: Float, type: String) = onDetected(time, type)

    override fun stateColor(): Int = renderLock.withLock {
        when (judgementInfos.lastOrNull()?.match) {
            JudgementType.MATCHED -> 0xFF2E9E4F.toInt()
            JudgementType.UNMATCHED -> 0xFFD0343A.toInt()
            JudgementType.UNDECIDED -> 0xFF808080.toInt()
            null -> 0
        }
    }

    fun setPhrases(list: List<ReplayJudgementInfo>) {
        phrases = list
    }
}
