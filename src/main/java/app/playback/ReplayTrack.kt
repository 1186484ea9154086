/*
 * Holds a karaoke session's recorded event lists (technique, control, judgement, mic level, pitch
 * hits, pitch samples and detected events) and replays them to a listener one time window at a
 * time. loadFromJson fills the lists. It first tries Gson on a KaraokeEvent whose fields each hold
 * a nested JSON string, and on any exception it falls back to a manual kotlinx.serialization parse
 * of the same text. The worker-thread dispatch methods each keep only the entries whose time is in
 * (startTime, currentTime] and then push them to listener or to the listener's viewModel. seek
 * sets filterByType, which makes the control and technique dispatch send only the latest entry of
 * each type instead of every entry in the window.
 */
package app.playback

import android.content.Context
import androidx.annotation.WorkerThread
import app.karaoke.playback.KaraokeEventListener
import app.model.KaraokeStatus
import app.model.MicLevelInfo
import app.model.ReplayPitchInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import jp.co.renbezo.karaokejoysound.entity.DetectedEventInfo
import jp.co.renbezo.karaokejoysound.entity.EventInfo
import jp.co.renbezo.karaokejoysound.entity.EventType
import jp.co.renbezo.karaokejoysound.entity.KaraokeEvent
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo
import jp.co.renbezo.karaokejoysound.entity.PitchHitType
import jp.co.renbezo.karaokejoysound.entity.ReplayJudgementInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementInfo
import jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity.JudgementType
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * mode decides whether addEvent records anything. guideOff is public and mutable, and both load
 * paths overwrite it with the value stored in the data.
 */
class ReplayTrack(
    internal val mode: KaraokeStatus,
    var guideOff: Boolean,
) {
    /**
     * The Gson path replaces these lists wholesale. The fallback parse appends to the technique,
     * control, judgement and level lists, clears and refills pitchHits, and replaces pitchSamples
     * and detectedEvents.
     */
    var technicEvents = mutableListOf<EventInfo>()
    var controlEvents = mutableListOf<EventInfo>()
    @JvmField var judgementInfos = mutableListOf<ReplayJudgementInfo>()
    var levels = mutableListOf<MicLevelInfo>()
    var pitchSamples = mutableListOf<ReplayPitchInfo>()
    var detectedEvents = mutableListOf<DetectedEventInfo>()
    var pitchHits = mutableListOf<PitchHitInfo>()

    /**
     * Written only inside seek, under lock. filterByType stays true once seek has run, because
     * nothing in this class sets it back to false.
     */
    internal var seekPosition = 0
    @Volatile internal var filterByType = false

    /**
     * These two values bound every replay window. The lower bound is exclusive, except when
     * startTime equals ZERO_TIME.
     */
    internal var currentTime = 0u
    internal var startTime = 0u

    var micLevel = 0
    var missCount = 0
    var goodCount = 0
    var greatCount = 0
    var perfectCount = 0
    var kobushiCount = 0
    var shakuriCount = 0
    var vibratoCount = 0

    /**
     * When this is null, the dispatch methods still filter their lists but deliver nothing.
     */
    var listener: KaraokeEventListener? = null

    /**
     * Only seek takes this lock. The dispatch methods read filterByType without it.
     */
    internal val lock = ReentrantLock()
    internal var startMillis = -1L
    internal var ready = true
    var worker: Thread? = null
    internal val loaded = AtomicBoolean(false)
    internal val counter = AtomicInteger(0)

    /**
     * An empty string parses nothing and leaves every list as it was. Each KaraokeEvent field is
     * itself a JSON string, so it is decoded a second time into its own typed list.
     */
    fun loadFromJson(context: Context, jsonStr: String) {
        try {
            if (jsonStr.isNotEmpty()) {
                val karaokeEvent = Gson().fromJson(jsonStr, KaraokeEvent::class.java)
                karaokeEvent.technic.let {
                    // The anonymous TypeToken subclass keeps the generic element type that erasure
                    // would otherwise drop, so Gson builds EventInfo objects rather than maps.
                    technicEvents = Gson().fromJson(it, object : TypeToken<MutableList<EventInfo>>() {}.type)
                }
                karaokeEvent.control.let {
                    controlEvents = Gson().fromJson(it, object : TypeToken<MutableList<EventInfo>>() {}.type)
                }

                karaokeEvent.judgementInfo.let {
                    judgementInfos =
                        Gson().fromJson(it, object : TypeToken<MutableList<ReplayJudgementInfo>>() {}.type)
                }

                karaokeEvent.level.let {
                    levels = Gson().fromJson(it, object : TypeToken<MutableList<MicLevelInfo>>() {}.type)
                }

                karaokeEvent.guideOff.let {
                    // Overwrites the constructor value of guideOff with the one stored in the
                    // data.
                    guideOff = Gson().fromJson(it, Boolean::class.java)
                }

                karaokeEvent.pitchHitInfo.let {
                    pitchHits =
                        Gson().fromJson<MutableList<PitchHitInfo>>(
                            it,
                            object : TypeToken<MutableList<PitchHitInfo>>() {}.type
                        )
                }

                karaokeEvent.pitchInfo.let {
                    pitchSamples =
                        Gson().fromJson<MutableList<ReplayPitchInfo>>(
                            it,
                            object : TypeToken<MutableList<ReplayPitchInfo>>() {}.type
                        )
                }

                karaokeEvent.detectedEvent.let {
                    detectedEvents =
                        Gson().fromJson<MutableList<DetectedEventInfo>>(
                            it,
                            object : TypeToken<MutableList<DetectedEventInfo>>() {}.type
                        )
                }
            }
        } catch (e: Exception) {
            // Any failure above, whether malformed JSON or a type mismatch, retries the same
            // string with the key-based format that parseEventData reads.
            e.printStackTrace()
            e.message
            parseEventData(jsonStr)
        }
    }

    /**
     * Records the position and switches the control and technique dispatch into per-type mode. The
     * position itself is only stored here.
     */
    fun seek(position: Int) {
        lock.withLock {
            seekPosition = position
            filterByType = true
        }
    }

    /**
     * Outside RECORDING mode the call is ignored. The event is stamped with currentTime and
     * appended without taking the lock.
     */
    fun addEvent(eventType: EventType, param: Int) {
        if (mode != KaraokeStatus.RECORDING) {
            return
        }
        controlEvents.add(EventInfo(currentTime, eventType, param))
    }

    /**
     * Sends control events in the current window to the listener. In per-type mode it sends at
     * most one TEMPO event and then at most one KEY event.
     */
    @WorkerThread
    fun dispatchControl() {
        if (controlEvents.isEmpty()) {
            return
        }

        if (filterByType) {
            // With startTime at ZERO_TIME the lower bound becomes inclusive, so an event at time 0
            // is not skipped. For example, with startTime 0 and currentTime 100, events at 0, 50
            // and 100 all match. With startTime 100 and currentTime 200, the event at 100 is
            // excluded and the one at 200 is included.
            val temp = if (startTime == ZERO_TIME) {
                controlEvents.filter { x ->
                    startTime <= x.time && x.time <= currentTime && x.type == EventType.TEMPO
                }
            } else {
                controlEvents.filter { x ->
                    startTime < x.time && x.time <= currentTime && x.type == EventType.TEMPO
                }
            }
            if (temp.isNotEmpty()) {
                // Takes the last match in list order. Only that one setting is replayed, not each
                // intermediate change.
                val info = if (temp.isNotEmpty()) temp.last() else null
                info?.let {
                    listener?.onEvent(info)
                }
            }

            val temp2 = if (startTime == ZERO_TIME) {
                controlEvents.filter { x ->
                    startTime <= x.time && x.time <= currentTime && x.type == EventType.KEY
                }
            } else {
                controlEvents.filter { x ->
                    startTime < x.time && x.time <= currentTime && x.type == EventType.KEY
                }
            }
            if (temp2.isNotEmpty()) {
                val info = if (temp2.isNotEmpty()) temp2.last() else null
                info?.let {
                    listener?.onEvent(info)
                }
            }
        } else {
            // Without per-type mode, every event in the window is delivered in list order,
            // whatever its type.
            val temp = if (startTime == ZERO_TIME) {
                controlEvents.filter { x -> startTime <= x.time && x.time <= currentTime }
            } else {
                controlEvents.filter { x -> startTime < x.time && x.time <= currentTime }
            }
            if (temp.isNotEmpty()) {
                for (info in temp) {
                    listener?.onEvent(info)
                }
            }
        }
    }

    /**
     * Pushes the mic level from the current window to the listener's viewModel.
     */
    @WorkerThread
    fun updateLevel() {
        if (levels.isEmpty()) {
            return
        }

        val temp = if (startTime == ZERO_TIME) {
            levels.filter { x -> startTime <= x.time.toUInt() && x.time.toUInt() <= currentTime }
        } else {
            levels.filter { x -> startTime < x.time.toUInt() && x.time.toUInt() <= currentTime }
        }
        if (temp.isNotEmpty()) {
            listener?.let { l ->
                val level = temp.first().level
                val viewModel = l.viewModel
                // Only push the level when it actually changed
                if (viewModel.micLevel.value != level) {
                    viewModel.micLevel.postValue(level)
                }
            }
        }
    }

    /**
     * Sends technique events in the current window to the listener. In per-type mode the listener
     * receives exactly three events every call: one KOBUSHI, one SHAKURI and one VIBRATO.
     */
    @WorkerThread
    fun dispatchTechnicEvents() {
        if (technicEvents.isEmpty()) {
            return
        }

        if (filterByType) {
            val temp = if (startTime == ZERO_TIME) {
                technicEvents.filter { startTime <= it.time && it.time <= currentTime && it.type == EventType.KOBUSHI }
            } else {
                technicEvents.filter { startTime < it.time && it.time <= currentTime && it.type == EventType.KOBUSHI }
            }
            // When no event of this type falls in the window, a placeholder with time 0 and param
            // 0 is sent instead. This keeps one event per type on every call.
            val info = if (temp.isNotEmpty()) temp.last() else EventInfo(0u, EventType.KOBUSHI, 0)
            info?.let {
                listener?.onEvent(info)
            }

            val temp2 = if (startTime == ZERO_TIME) {
                technicEvents.filter { startTime <= it.time && it.time <= currentTime && it.type == EventType.SHAKURI }
            } else {
                technicEvents.filter { startTime < it.time && it.time <= currentTime && it.type == EventType.SHAKURI }
            }
            val info2 = if (temp2.isNotEmpty()) temp2.last() else EventInfo(0u, EventType.SHAKURI, 0)
            info2?.let {
                listener?.onEvent(info2)
            }

            val temp3 = if (startTime == ZERO_TIME) {
                technicEvents.filter { startTime <= it.time && it.time <= currentTime && it.type == EventType.VIBRATO }
            } else {
                technicEvents.filter { startTime < it.time && it.time <= currentTime && it.type == EventType.VIBRATO }
            }
            val info3 = if (temp3.isNotEmpty()) temp3.last() else EventInfo(0u, EventType.VIBRATO, 0)
            info3.let {
                listener?.onEvent(info3)
            }
        } else {
            // Without per-type mode, every technique event in the window is forwarded in list
            // order.
            val temp = if (startTime == ZERO_TIME) {
                technicEvents.filter { x -> startTime <= x.time && x.time <= currentTime }
            } else {
                technicEvents.filter { x -> startTime < x.time && x.time <= currentTime }
            }
            if (temp.isNotEmpty()) {
                for (info in temp) {
                    listener?.onEvent(info)
                }
            }
        }
    }

    /**
     * Replays detected events into the piano-roll renderer. The window is matched on currTime, but
     * the renderer receives each entry's own time and type.
     */
    @WorkerThread
    fun dispatchDetectedEvents() {
        if (detectedEvents.isEmpty()) {
            return
        }

        val temp = if (startTime == ZERO_TIME) {
            detectedEvents.filter { x -> startTime <= x.currTime && x.currTime <= currentTime }
        } else {
            detectedEvents.filter { x -> startTime < x.currTime && x.currTime <= currentTime }
        }
        if (temp.isNotEmpty()) {
            for (info in temp) {
                listener?.let {
                    val time = info.time
                    val vocalNo = info.vocalNo
                    val criteriaNo = info.criteriaNo
                    val type = info.type
                    it.viewModel._elriVikViewRenderer.addDetectedEvent(time, type)
                }
            }
        }
    }

    /**
     * Fallback reader for a top-level object keyed C through J. Each key holds a string containing
     * a JSON array. A missing key triggers !!, and the resulting exception is caught at the end of
     * the method. Any entries already appended before the failure stay in the lists.
     */
    private fun parseEventData(jsonStr: String) {
        try {
            val karaokeEvent = Json.parseToJsonElement(jsonStr)
            val eventJs = karaokeEvent.jsonObject["C"]
            // Drops a quote that sits directly before an opening bracket or before a closing
            // bracket, then parses the text again. For example, the content "[1,2]" with quotes
            // becomes [1,2]. The nested string can then be read as a real array.
            val eventListStr = Json.parseToJsonElement(
                eventJs!!.jsonPrimitive.content.replace(
                    "\"[", "["
                ).replace("\"]", "]")
            )
            for (evt in eventListStr.jsonArray) {
                val eventObj = evt.jsonObject
                // Times arrive as strings and are converted to UInt. A negative or non-numeric
                // value throws and ends the whole parse.
                val eTime = eventObj["a"]!!.jsonPrimitive.content.toUInt()
                val eType = eventObj["b"]!!.jsonPrimitive.content
                val eParam = eventObj["c"]!!.jsonPrimitive.int
                val ei = EventInfo(
                    eTime, EventType.valueOf(eType), eParam
                )

                technicEvents.add(ei)
            }

            val controlJs = karaokeEvent.jsonObject["D"]
            val controlListStr = Json.parseToJsonElement(
                controlJs!!.jsonPrimitive.content.replace(
                    "\"[", "["
                ).replace("\"]", "]")
            )
            for (evtc in controlListStr.jsonArray) {
                val eventObj = evtc.jsonObject
                val eTime = eventObj["a"]!!.jsonPrimitive.content.toUInt()
                val eType = eventObj["b"]!!.jsonPrimitive.content
                val eParam = eventObj["c"]!!.jsonPrimitive.int
                val ei = EventInfo(
                    eTime, EventType.valueOf(eType), eParam
                )
                controlEvents.add(ei)
            }

            val judgeJs = karaokeEvent.jsonObject["E"]
            val judgeListStr = Json.parseToJsonElement(
                judgeJs!!.jsonPrimitive.content.replace(
                    "\"[", "["
                ).replace("\"]", "]")
            )
            for (evtc in judgeListStr.jsonArray) {
                val eventObj = evtc.jsonObject
                val judge = eventObj["C"]!!.jsonObject
                val p = judge["C"]!!.jsonPrimitive.int
                val a = judge["D"]!!.jsonPrimitive.int
                val w = judge["E"]!!.jsonPrimitive.int
                val percent = judge["F"]!!.jsonPrimitive.content.toFloat()
                // Key G is a 1-based index into JudgementType.entries: 1 selects the first entry.
                // A value of 0 gives index -1 and throws.
                val juType = JudgementType.entries[judge["G"]!!.jsonPrimitive.int - 1]
                // Key H is optional. A missing or non-numeric value leaves rank null instead of
                // failing.
                val rank = judge["H"]?.jsonPrimitive?.content?.toFloatOrNull()

                val ei = JudgementInfo(
                    p, a, w, percent, juType, rank
                )
                val info = ReplayJudgementInfo(
                    ei, eventObj["D"]!!.jsonPrimitive.content.toUInt()
                )

                judgementInfos.add(info)
            }

            val levelJs = karaokeEvent.jsonObject["F"]
            val levelListStr = Json.parseToJsonElement(
                levelJs!!.jsonPrimitive.content.replace(
                    "\"[", "["
                ).replace("\"]", "]")
            )
            for (evtc in levelListStr.jsonArray) {
                val eventObj = evtc.jsonObject
                val appendL = eventObj["a"]!!.jsonPrimitive.int
                val appendT = eventObj["b"]!!.jsonPrimitive.content.toUInt()
                // In this list, key a is the level and key b is the time, matching the order of
                // MicLevelInfo's arguments.
                levels.add(MicLevelInfo(appendL, appendT.toInt()))
            }

            val pjs = karaokeEvent.jsonObject["G"]
            // Key G at the top level is a raw boolean, not a nested string.
            guideOff = pjs!!.jsonPrimitive.boolean

            val pitchHitJs = karaokeEvent.jsonObject["H"]
            val pitchHitListStr = Json.parseToJsonElement(
                pitchHitJs!!.jsonPrimitive.content.replace(
                    "\"[", "["
                ).replace("\"]", "]")
            )

            val phs = mutableListOf<PitchHitInfo>()
            for (phc in pitchHitListStr.jsonArray) {
                val eventObj = phc.jsonObject

                val ph = PitchHitInfo(
                    eventObj["C"]!!.jsonPrimitive.content.toUInt(),
                    PitchHitType.valueOf(eventObj["D"]!!.jsonPrimitive.content),
                    eventObj["E"]!!.jsonPrimitive.content,
                    eventObj["F"]!!.jsonPrimitive.content.toUInt(),
                    eventObj["G"]!!.jsonPrimitive.content.toUInt()
                )
                phs.add(ph)
            }
            // Unlike the four lists above, pitchHits is cleared first. It therefore ends up
            // holding only this parse's entries.
            pitchHits.clear()
            pitchHits.addAll(phs.toList())

            val pitchInfoJs = karaokeEvent.jsonObject["I"]
            val pitchInfoListStr = Json.parseToJsonElement(
                pitchInfoJs!!.jsonPrimitive.content.replace(
                    "\"[", "["
                ).replace("\"]", "]")
            )

            val ps = mutableListOf<ReplayPitchInfo>()
            for (psi in pitchInfoListStr.jsonArray) {
                val eventObj = psi.jsonObject
                val ps1 = ReplayPitchInfo(
                    eventObj["C"]!!.jsonPrimitive.content.toLong(),
                    eventObj["D"]!!.jsonPrimitive.int,
                    Json.decodeFromString<FloatArray>(eventObj["E"]!!.jsonArray.toString()),
                    Json.decodeFromString<FloatArray>(eventObj["F"]!!.jsonArray.toString()),
                    eventObj["G"]!!.jsonPrimitive.content.toUInt()
                )
                ps.add(ps1)
            }
            // Replaces the list outright, so any earlier pitch samples are discarded.
            pitchSamples = ps.toMutableList()

            val detectedJs = karaokeEvent.jsonObject["J"]
            val detectedListStr = Json.parseToJsonElement(
                detectedJs!!.jsonPrimitive.content.replace(
                    "\"[", "["
                ).replace("\"]", "]")
            )

            val des = mutableListOf<DetectedEventInfo>()
            for (dei in detectedListStr.jsonArray) {
                val eventObj = dei.jsonObject
                val de = DetectedEventInfo(
                    eventObj["a"]!!.jsonPrimitive.content.toFloat(),
                    eventObj["b"]!!.jsonPrimitive.int,
                    eventObj["c"]!!.jsonPrimitive.int,
                    eventObj["d"]!!.jsonPrimitive.content,
                    eventObj["e"]!!.jsonPrimitive.content.toUInt()
                )
                des.add(de)
            }
            // Replaces the list outright, so any earlier detected events are discarded.
            detectedEvents = des.toMutableList()
        } catch (e: Exception) {
            // Errors are only printed. Lists filled before the failure keep their entries, and the
            // caller sees no exception.
            e.printStackTrace()
            e.message
        }
    }

    companion object {
        private val TAG = ReplayTrack::class.simpleName
        /**
         * Start-time sentinel. When startTime equals it, every window filter uses an inclusive
         * lower bound.
         */
        const val ZERO_TIME: UInt = 0u
    }
}
