/*
 * Connects the player's grading callbacks to the score view model. When playback becomes ready, it
 * loads the grading data into the piano-roll renderer, the pitch smoother and the per-phrase match
 * counters. It then either installs the phrases for live recording or redraws stored pitch and
 * judgements for replay. While singing goes on, onProgress, onPitch and onDetect each push their
 * result to the renderer, and only in RECORDING mode do they also append it to the event manager's
 * lists, which are what a later replay reads. onProgress indexes phraseMatches by phrase, so
 * onPlayReady must have built that array first.
 */
package app.karaoke.playback

import jp.co.obvovan.rex.karaoke.GraderDetectType
import jp.co.obvovan.rex.rexplayer.GraderProgressType
import jp.co.obvovan.rex.rexplayer.RexPlayerViewModel
import jp.co.renbezo.karaokejoysound.entity.DetectedEventInfo
import jp.co.renbezo.karaokejoysound.entity.EventInfo
import jp.co.renbezo.karaokejoysound.entity.EventType
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitType
import jp.co.renbezo.karaokejoysound.entity.ReplayJudgementInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementType
import kotlin.concurrent.withLock
import kotlin.math.roundToInt

import app.model.KaraokeErrorType
import app.model.KaraokeStatus
import app.model.ReplayPitchInfo
import app.logger.Log2
import elrivik.ElriVikFrame
import elrivik.ElriVikSection

/**
 * Holds no state of its own; every counter and list it updates lives in viewModel or in its event
 * manager.
 */
class KaraokeGraderListener(val viewModel: KaraokeScoreViewModel) : RexPlayerViewModel.Listener {

    override fun onPlayError(ex: Throwable) {
        ex.message
        Log2.debug()
        // Every player failure, whatever its cause, is reported the same way as REX_PLAYER_ERROR.
        viewModel.karaokeResult.postValue(KaraokeErrorType.REX_PLAYER_ERROR)
    }

    override fun onPlayEnded() {}

    override fun onPlayReady() {
        Log2.debug()
        // Setup runs only when isLoading is exactly false; a null value skips it just as true
        // does, yet isPaused is still cleared at the end.
        if (viewModel.isLoading.value == false) {
            viewModel.apply {
                setKey(_karaokeInfo.key)
                setTempo(_karaokeInfo.tempo)

                // Without grader info, no renderer, smoother or phraseMatches setup happens, and
                // onProgress then drops every event early.
                _rexPlayerViewModel.graderInfo?.let { info ->
                    info.gradingSections.forEach {
                        it.toString()
                        Log2.debug()
                    }

                    _elriVikViewRenderer.apply {
                        graderInfo = info
                        // Holding renderLock keeps this rebuild of the renderer's notes, pitch and
                        // judgements from interleaving with other code that takes the same lock.
                        renderLock.withLock {
                            // Assumes criteria 0 has at least one note. The first note is the
                            // earlier of the two criteria's first notes; for example, main
                            // starting at 12.0 and sub at 11.5 gives firstNoteTime 11.5.
                            var note = info.criteria[0].notes[0]
                            if (info.criteria.size > 1 && info.criteria[1].notes.isNotEmpty()) {
                                if (note.time > info.criteria[1].notes[0].time) {
                                    note = info.criteria[1].notes[0]
                                }
                                val lastMain = info.criteria[0].notes.last()
                                val lastSub = info.criteria[1].notes.last()
                                arrayOf(lastMain.time + lastMain.duration, lastSub.time + lastSub.duration).maxOrNull()
                            } else {
                                val lastMain = info.criteria[0].notes.last()
                                lastMain.time
                                lastMain.duration
                            }

                            firstNoteTime = note.time.toFloat()
                            firstNoteNote = note.note

                            pitchEntries.clear()
                            judgementInfos.clear()

                            // Builds one ElriVikSection per grading section, holding the
                            // criteria 0 and criteria 1 notes that getNotesInRange finds between
                            // head and tail.
                            sectionRanges = ArrayList<ElriVikSection>()
                            info.gradingSections.forEach {
                                val main = getNotesInRange(it.head.toFloat(), it.tail.toFloat(), 0)
                                val sub = getNotesInRange(it.head.toFloat(), it.tail.toFloat(), 1)
                                sectionRanges.add(ElriVikSection(main, sub))
                            }
                        }
                    }

                    pitchSmoother.apply {
                        sections = info.gradingSections
                        scores = info.timeRange
                    }
                    // Builds one PhraseMatch per grading phrase, with one NoteMatch per criteria
                    // sized by its note count. It also records which criteria's final note ends
                    // latest, because onProgress treats the judging of that note as the end of the
                    // phrase.
                    val pmatches = mutableListOf<PhraseMatch>()
                    info.gradingPhrases.forEach { p ->
                        val ematches = mutableListOf<NoteMatch>()
                        var lastCriteriaIndex = 0
                        var lastNoteIndex = 0
                        var lastEndTime = 0f
                        p.criteria.forEachIndexed { ci, c ->
                            if (c.notes.isNotEmpty()) {
                                val endTime = c.notes.last().run { time + duration }
                                // Criteria 0 sets the baseline, and a later criteria replaces it
                                // only if it ends strictly later, so ties stay with the lower
                                // index. For example, main ending at 30.0 and sub at 30.5 gives
                                // lastCriteriaIndex 1. An empty criteria 0 leaves both indexes at
                                // 0.
                                if (ci == 0) {
                                    lastEndTime = endTime.toFloat()
                                    lastNoteIndex = c.notes.lastIndex
                                    lastCriteriaIndex = ci
                                } else {
                                    if ((lastEndTime < endTime)) {
                                        lastEndTime = endTime.toFloat()
                                        lastNoteIndex = c.notes.lastIndex
                                        lastCriteriaIndex = ci
                                    }
                                }
                                ematches.add(NoteMatch(c.notes.size))
                            } else {
                                // An empty criteria still gets NoteMatch(0), so noteMatch stays
                                // indexed by criteria number.
                                ematches.add(NoteMatch(0))
                            }
                        }
                        val matches = PhraseMatch(ematches.toTypedArray(), lastCriteriaIndex, lastNoteIndex)
                        pmatches.add(matches)
                    }
                    phraseMatches = pmatches.toTypedArray()
                }

                // Counted down only after the grading setup above has finished, whether or not
                // grader info was present.
                latch?.countDown()
                // In RECORDING the piano roll needs only the phrases; any other status is handled
                // as a replay of stored data.
                if (_karaokeStatus == KaraokeStatus.RECORDING) {
                    phraseList?.let {
                        _elriVikViewRenderer.setPhrases(it)
                    }
                } else {
                    // Replay: redraw the recorded pitch and judgements on the piano roll
                    _karaokeEventManager.pitchSamples.forEach {
                        // Stored samples go through the same renderer onPitch call as live pitch
                        // does.
                        _elriVikViewRenderer.onPitch(
                            it.frames.toInt(),
                            it.vocalNo,
                            it.pitch.toTypedArray(),
                            it.dbfs.toTypedArray()
                        )
                    }
                    _karaokeEventManager.judgementInfos.forEach {
                        it.judgementInfo.apply {
                            // fixedTime is cleared on each stored judgement before it is added
                            // back to the renderer.
                            fixedTime = null
                            _elriVikViewRenderer.addJudgement(this)
                        }
                    }

                    // For each grading section, this removes the judgements whose note overlaps
                    // the section and captures the renderer's scroll and start/end flags as a
                    // ElriVikFrame. The fields are reset before and after the loop.
                    _elriVikViewRenderer.apply {
                        frames = ArrayList()
                        scrollX = 0f
                        scrollY = 0f
                        hasStart = false
                        hasEnd = false
                        for (i in graderInfo.gradingSections) {
                            val m = judgementInfos.filter { j ->
                                val note = graderInfo.gradingPhrases[j.phraseNo].criteria[j.criteriaNo].notes[j.noteNo]
                                // Overlap test with an inclusive note end. A note from 10.0 to
                                // 10.5 overlaps a section whose head is 10.5, but not one whose
                                // tail is 10.0.
                                i.head <= (note.time + note.duration) && note.time < i.tail
                            }
                            m.forEach {
                                removeJudgement(it)
                            }

                            val frame = ElriVikFrame(scrollX, scrollY, hasStart, hasEnd)
                            frames?.add(frame)
                        }
                        scrollX = 0f
                        scrollY = 0f
                        hasStart = false
                        hasEnd = false
                    }
                    phraseList?.let {
                        _elriVikViewRenderer.setPhrases(it)
                    }
                }
            }
        }
        // Runs even when setup was skipped, so the paused flag is always cleared once the player
        // is ready.
        viewModel.isPaused.postValue(false)
    }

    override fun onProgress(phraseIndex: Int, criteriaIndex: Int, noteIndex: Int, result: GraderProgressType, scoreRatio: Float) {
        // Without grader info there is no note to resolve, so the progress event is dropped.
        val graderInfo = viewModel._rexPlayerViewModel.graderInfo ?: return
        val note = graderInfo.gradingPhrases[phraseIndex].criteria[criteriaIndex].notes[noteIndex]
        note.time
        note.endTime()
        note.duration
        result.toString()
        Log2.debug()

        val judgeResult = when (result) {
            GraderProgressType.MATCHED -> JudgementType.MATCHED
            GraderProgressType.UNMATCHED -> JudgementType.UNMATCHED
            GraderProgressType.UNDECIDED -> JudgementType.UNDECIDED
        }

        val ji = JudgementInfo(phraseIndex, criteriaIndex, noteIndex, scoreRatio, judgeResult, null)
        viewModel._elriVikViewRenderer.addJudgement(ji)

        // Only in recording is the judgement stored with the manager's currentTime; in replay the
        // renderer shows it but nothing is saved.
        viewModel._karaokeEventManager.apply {
            if (mode == KaraokeStatus.RECORDING) {
                currentTime.toString()
                ji.toString()
                judgementInfos.add(ReplayJudgementInfo(ji, currentTime))
            }
        }

        // judgeCount grows on every callback for this criteria, UNDECIDED included, while
        // matchCount grows only on MATCHED, so undecided notes lower the ratio.
        viewModel.phraseMatches[phraseIndex].noteMatches[criteriaIndex].apply {
            judgeCount++
            if (judgeResult == JudgementType.MATCHED) {
                matchCount++
            }
        }

        // The phrase is scored only when the note that onPlayReady found to end last is judged.
        if (criteriaIndex == viewModel.phraseMatches[phraseIndex].lastCriteriaIndex && noteIndex == viewModel.phraseMatches[phraseIndex].lastNoteIndex) {
            var matchParcent = 0.0f
            var maxMatchCount = 0
            // The ratio comes from the criteria with the most matches, and only a strictly greater
            // count replaces an earlier one. For example, main at 6 of 8 and sub at 9 of 10 gives
            // 0.9, which is GREAT.
            viewModel.phraseMatches[phraseIndex].noteMatches.forEach {
                if (maxMatchCount < it.matchCount) {
                    if (it.judgeCount > 0) {
                        matchParcent = (it.matchCount / it.judgeCount.toFloat())
                    }
                    maxMatchCount = it.matchCount
                }
            }

            // With no matches in any criteria the ratio stays 0 and the phrase counts as MISS. The
            // bands are 0.95 and up for PERFECT, 0.8 for GREAT, 0.6 for GOOD, and anything lower
            // for MISS.
            val pitchHit = when {
                matchParcent >= 0.95f -> PitchHitType.PERFECT
                0.95f > matchParcent && matchParcent >= 0.8f -> PitchHitType.GREAT
                0.8f > matchParcent && matchParcent >= 0.6f -> PitchHitType.GOOD
                0.6f > matchParcent -> PitchHitType.MISS
                else -> PitchHitType.NONE
            }

            val text = graderInfo.gradingPhrases[phraseIndex].text
            // Head and tail are scaled by 1000 and rounded; for example, 12.3456 becomes 12346.
            val start = (graderInfo.gradingPhrases[phraseIndex].head * 1000).roundToInt()
            val end = (graderInfo.gradingPhrases[phraseIndex].tail * 1000).roundToInt()
            viewModel._karaokeEventManager.apply {
                if (mode == KaraokeStatus.RECORDING) {
                    currentTime.toString()
                    pitchHit.toString()
                    val pitchHitInfo = PitchHitInfo(currentTime, pitchHit, text, start.toUInt(), end.toUInt())
                    pitchHits.add(pitchHitInfo)
                    // NONE is stored in pitchHits but raises no callback. Each other type bumps
                    // its own counter before passing it on, so the first PERFECT is reported as 1.
                    when (pitchHit) {
                        PitchHitType.NONE -> {
                        }

                        PitchHitType.MISS -> listener?.onPitchHit(pitchHitInfo, ++missCount)

                        PitchHitType.GOOD -> listener?.onPitchHit(pitchHitInfo, ++goodCount)

                        PitchHitType.GREAT -> listener?.onPitchHit(pitchHitInfo, ++greatCount)

                        PitchHitType.PERFECT -> listener?.onPitchHit(pitchHitInfo, ++perfectCount)
                    }
                }
            }
            Log2.debug()
        }
    }

    override fun onPitch(frame: Long, vocalNo: Int, pitch: FloatArray, dbfs: FloatArray) {
        viewModel.apply {
            _elriVikViewRenderer.onPitch(frame.toInt(), vocalNo, pitch.toTypedArray(), dbfs.toTypedArray())
            // Pitch is always drawn, but it is saved with currentTime only while recording, and
            // these saved samples are what onPlayReady replays.
            if (_karaokeEventManager.mode == KaraokeStatus.RECORDING) {
                _karaokeEventManager.pitchSamples.add(ReplayPitchInfo(frames = frame, vocalNo = vocalNo, pitch = pitch, dbfs = dbfs, time = _karaokeEventManager.currentTime))
            }
        }
    }

    override fun onDetect(position: Double, phraseNo: Int, noteNo: Int, type: GraderDetectType) {
        type.toString()
        Log2.debug()
        viewModel.apply {
            _elriVikViewRenderer.onDetected(position.toFloat(), type.name)

            // detectedEvents receives every detection in any mode, unlike the typed events below,
            // which are counted only while recording.
            _karaokeEventManager.detectedEvents.add(DetectedEventInfo(position.toFloat(), phraseNo, noteNo, type.name, _karaokeEventManager.currentTime))
            _karaokeEventManager.apply {
                if (mode == KaraokeStatus.RECORDING) {
                    val eventType: EventType
                    val count: Int
                    // Each detection type keeps its own running count, and the pre-incremented
                    // value goes into the EventInfo sent to the listener.
                    when (type) {
                        GraderDetectType.KOBUSHI -> {
                            eventType = EventType.KOBUSHI
                            count = ++kobushiCount
                        }

                        GraderDetectType.SHAKURI -> {
                            eventType = EventType.SHAKURI
                            count = ++shakuriCount
                        }

                        GraderDetectType.VIBRATO -> {
                            eventType = EventType.VIBRATO
                            count = ++vibratoCount
                        }
                    }
                    val info = EventInfo(currentTime, eventType, count)
                    currentTime.toString()
                    info.toString()
                    technicEvents.add(info)
                    listener?.onEvent(info)
                }
            }
        }
    }
}
