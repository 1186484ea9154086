/*
 * The engine start-up branch (type 10) of the merged jp.co.obvovan.rex.components.DispatchRunnable,
 * moved into a class of its own (DispatchRunnable calls it there): with the song's GetFME it
 * prepares the session's view model, the recording WAV when recording, the liveEffect player and
 * the ReX player with the telop written to the cache; a failed GetFME shows the error dialog.
 */
package app.karaoke.playback

import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog.Builder
import app.heartbeat.EventDataFiles
import app.debug.DebugPreferences
import app.logger.Log2 as CrashLogger
import app.logger.Log2 as DebugLog
import app.playback.DebugPlanOption
import app.playback.PrefKey
import app.playback.PreferenceStore
import app.prefs.AppSettings
import app.karaoke.playback.AudioDrainTask
import app.karaoke.playback.KaraokeEventListener
import app.karaoke.playback.ScoreDialogClickListener
import app.model.KaraokeStatus
import jp.co.obvovan.rex.rexplayer.RexPlayerViewModel
import jp.co.renbezo.karaokejoysound.JoysoundPlusApp
import jp.co.renbezo.karaokejoysound.util.KaraokePlayer
import jp.co.renbezo.karaokeplus.R
import java.io.File
import java.io.RandomAccessFile
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CountDownLatch

class EngineStartTask(private val target: GetFMEResponse, private val payload: KaraokeFragment) : Runnable {
    override fun run() {
        val response = target as GetFMEResponse
        val karaokeFragment = payload as KaraokeFragment

        if (response.isError) {
            val alertDialog = Builder(karaokeFragment.requireContext())
            alertDialog.setTitle(R.string.karaoke_error_title)
            alertDialog.setMessage(R.string.karaoke_error_message)
            // The error dialog's OK routes through ScoreDialogClickListener with code 7;
            // outside taps are disabled below as for the player error dialog.
            alertDialog.setPositiveButton(R.string.ok, ScoreDialogClickListener(karaokeFragment, 7))
            alertDialog.setCancelable(false)
            val dialog = alertDialog.create()
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        } else {
            // The event data path is resolved only when the argument is non-empty;
            // otherwise effectType stays null.
            val fileName = karaokeFragment.arguments?.getString("event_data_uri")
            val effectType =
                if (!fileName.isNullOrEmpty()) {
                    EventDataFiles.resolveEventDataUri(fileName!!)
                } else {
                    null
                }
            // If the fragment has lost its activity, the branch stops here before any
            // engine state is touched.
            val activity = karaokeFragment.activity ?: return
            val app = activity.application as JoysoundPlusApp
            app.appSettingsRepository

            // Performance falls back to 3 when no value is stored; 3 is also the default
            // case in both tables used later.
            val performanceValue = PreferenceStore().getIntValue(PrefKey.PERFORMANCE) ?: 3

            DebugLog.debug()
            val engine = karaokeFragment.viewModel3
            val fme = response.fme!!
            val fragmentActivity = karaokeFragment.requireActivity()
            var songFilePath = karaokeFragment.arguments?.getString("song_file_path")
            DebugLog.debug()
            // A latch with count 2 is assigned before the first worker thread starts, so
            // that thread sees the new latch rather than an old one.
            engine.latch = CountDownLatch(2)
            // Worker mode 0 is started for every successful response; mode 1 is started
            // later only in recording status.
            Thread(AudioDrainTask(engine, 0)).start()
            DebugLog.debug()
            val isRecording: Boolean
            // In recording status the engine's WAV recorder is set up and a second worker
            // is started; otherwise the song file and event data are loaded for playback.
            if (engine._karaokeStatus == KaraokeStatus.RECORDING) {
                val recorder = engine.wavWriter
                if (recorder != null) {
                    recorder.sampleRate = 48000
                    recorder.channels = 1
                    val bitsPerSample = recorder.bitsPerSample
                    // Format is fixed at 48000 Hz mono, so block align is bytes per
                    // sample; for 16-bit samples, blockAlign = 16 / 8 = 2 and byteRate =
                    // 48000 * 2 = 96000.
                    recorder.blockAlign = (bitsPerSample / 8).toShort()
                    recorder.byteRate = 48000 * recorder.blockAlign
                    try {
                        // A random UUID makes the name unique in the external cache
                        // directory, so the delete check below normally finds nothing to
                        // remove.
                        val recordingFileName = "karaoke_recording_" + UUID.randomUUID() + ".wav"
                        val newFile = File(recorder.context.externalCacheDir, recordingFileName)
                        recorder.file = newFile
                        newFile.path
                        val file = recorder.file
                        // A leftover file with the same name is removed so createNewFile
                        // starts from an empty file.
                        if (file != null && file.exists()) {
                            recorder.file?.delete()
                        }
                    } catch (e: Exception) {
                        CrashLogger.log(e)
                    }
                    try {
                        recorder.file?.createNewFile()
                    } catch (e: Exception) {
                        CrashLogger.log(e)
                    }
                    try {
                        // Mode "rw" opens for reading and writing and creates the file if
                        // needed; the header is written through this handle starting at
                        // offset 0.
                        recorder.raf = RandomAccessFile(recorder.file, "rw")
                    } catch (e: Exception) {
                        CrashLogger.log(e)
                    }
                    // WAVヘッダを書き込む
                    try {
                        // Header fields are written in the RIFF/WAVE layout order: RIFF id
                        // and size, WAVE tag, fmt id and size, audio format, channels,
                        // sample rate, byte rate, block align, bits per sample, then data
                        // id and size. Changing the order corrupts the header.
                        recorder.raf?.seek(0L)
                        recorder.raf?.write(recorder.riffTag)
                        recorder.raf?.write(recorder.toLittleEndianBytes(recorder.riffSize))
                        recorder.raf?.write(recorder.waveTag)
                        recorder.raf?.write(recorder.fmtTag)
                        recorder.raf?.write(recorder.toLittleEndianBytes(recorder.fmtChunkSize))
                        recorder.raf?.write(recorder.pcmFormat)
                        val channelsFile = recorder.raf
                        if (channelsFile != null) {
                            val channels = recorder.channels
                            // Channels, block align and bits per sample are 16-bit fields,
                            // written low byte first: for one channel the bytes are 1 then
                            // 0.
                            channelsFile.write(
                                byteArrayOf(channels.toByte(), (channels.toInt() shr 8).toByte())
                            )
                        }
                        recorder.raf?.write(recorder.toLittleEndianBytes(recorder.sampleRate))
                        recorder.raf?.write(recorder.toLittleEndianBytes(recorder.byteRate))
                        val blockAlignFile = recorder.raf
                        if (blockAlignFile != null) {
                            val blockAlign = recorder.blockAlign
                            blockAlignFile.write(
                                byteArrayOf(blockAlign.toByte(), (blockAlign.toInt() shr 8).toByte())
                            )
                        }
                        recorder.raf?.write(
                            byteArrayOf(bitsPerSample.toByte(), (bitsPerSample.toInt() shr 8).toByte())
                        )
                        recorder.raf?.write(recorder.dataTag)
                        recorder.raf?.write(recorder.toLittleEndianBytes(recorder.dataSize))
                    } catch (e: Exception) {
                        CrashLogger.log(e)
                    }
                    // recorder.file is unwrapped with !!, so if creating the file failed
                    // above, this line throws rather than continuing without a path.
                    val recordedFile = recorder.file!!
                    val absolutePath = recordedFile.absolutePath
                    recorder.songFilePath = absolutePath
                }
                val recordingThread = Thread(AudioDrainTask(engine, 1))
                engine.playbackThread = recordingThread
                recordingThread.start()
                // During recording the player reads from the recorder's path, and the
                // local songFilePath is cleared so startPlayer gets an empty song path.
                engine._songFilePath = engine.wavWriter!!.songFilePath
                isRecording = true
                songFilePath = ""
            } else {
                if (songFilePath != null) {
                    engine._songFilePath = songFilePath
                } else {
                    songFilePath = ""
                }
                // Outside recording, effectType is required; if the event_data_uri
                // argument was empty, effectType is null and this !! throws.
                engine._replayEventData = effectType!!
                engine._karaokeEventManager.loadFromJson(fragmentActivity, effectType)
                isRecording = false
            }
            val player = KaraokePlayer(fragmentActivity)
            engine._karaokePlayerEngine = player
            player.create(isRecording)
            val debugFileName = "karaoke_player_decode_debug_" + UUID.randomUUID() + ".wav"
            val debugSavePath = "${fragmentActivity.externalCacheDir}/$debugFileName"
            engine._karaokePlayerEngine.setDebugSavePath(debugSavePath)
            // API 1 is chosen when AAudio is not recommended, otherwise 0.
            val api = if (!engine._karaokePlayerEngine.isAAudioRecommended) 1 else 0
            engine._karaokePlayerEngine.setAPI(api)
            engine._karaokePlayerEngine.setDefaultStreamValues(fragmentActivity)
            engine._karaokePlayerEngine.setMicrophoneVolume(
                engine._karaokeInfo.volumeInfo.micVolume / 100.0f
            )
            engine._karaokePlayerEngine.listener = KaraokeEventListener(engine)
            engine._karaokePlayerEngine.setLoopbackOn(true)
            // The player is configured and left paused here; startPlayer below begins the
            // actual stream.
            engine._karaokePlayerEngine.pause()
            // With the debug plan on and a debug string present, the performance value
            // indexes a comma list: 1→[0], 2→[1], 4→[3], 5→[4], anything else→[2]. For
            // "800,900,1000,1100,1200" and value 4 the result is 1100, passed on as 1.1f.
            val debugPlan = DebugPreferences().readDebugMode() ?: false
            val debugPerformanceValue =
                DebugPreferences().readDebugString(DebugPlanOption.DEBUG_PERFORMANCE_VALUE)
            val performance: Int =
                if (debugPlan && debugPerformanceValue != null) {
                    // The debug string must have at least five comma-separated integers
                    // for every index to work; otherwise indexing or toInt throws.
                    val values = debugPerformanceValue.split(",")
                    when (performanceValue) {
                        1 -> values[0]
                        2 -> values[1]
                        4 -> values[3]
                        5 -> values[4]
                        else -> values[2]
                    }.toInt()
                } else {
                    // Without the debug plan, the same value picks one of five integer
                    // resources, again with 3 as the default.
                    fragmentActivity.resources.getInteger(
                        when (performanceValue) {
                            1 -> R.integer.performance_value_1
                            2 -> R.integer.performance_value_2
                            4 -> R.integer.performance_value_4
                            5 -> R.integer.performance_value_5
                            else -> R.integer.performance_value_3
                        }
                    )
                }
            // The chosen integer is divided by 1000, so a resource value of 1000 reaches
            // the player as 1.0f.
            engine._karaokePlayerEngine.startPlayer(fme.streamingWifiUrl, songFilePath, performance / 1000.0f)
            engine.setMusicVolume(engine._karaokeInfo.volumeInfo.musicVolume)
            (fragmentActivity.application as JoysoundPlusApp).appSettingsRepository
            val micOffset = PreferenceStore().getIntValue(PrefKey.MIC_OFFSET) ?: 0
            // The stored mic offset is in thousandths and defaults to 0; for example 120
            // becomes 0.12f.
            engine._karaokePlayerEngine.setOffset(micOffset / 1000.0f)

            // 先頭30文字を末尾に回してからBase64デコードする
            val encodedTelop = fme.telop
            // The text must be at least 30 characters or substring throws. For a
            // 40-character value, characters 30 to 39 come first and characters 0 to 29
            // follow.
            val telopHead = encodedTelop.substring(30)
            val telopTail = encodedTelop.substring(0, 30)
            val rotatedTelop = telopHead + telopTail
            val telop =
                if (Build.VERSION.SDK_INT >= 26) {
                    String(Base64.getDecoder().decode(rotatedTelop), Charsets.UTF_8)
                } else {
                    String(android.util.Base64.decode(rotatedTelop, android.util.Base64.DEFAULT), Charsets.UTF_8)
                }
            // The decoded text is always written to the same telop.rext cache file,
            // replacing the previous song's file, and is passed on as a file Uri string.
            val telopFile = File(fragmentActivity.cacheDir, "telop.rext")
            telopFile.writeText(telop, Charsets.UTF_8)

            // The list holds five slots, each possibly null, when content info is present,
            // and stays empty otherwise; the player receives it as an array.
            val pictureList = ArrayList<String>()
            val contentsResponse = engine.contentsResponse
            if (contentsResponse != null) {
                val contentsInfo = contentsResponse.contentsInfo
                if (contentsInfo != null) {
                    val pictures = contentsInfo.pictures
                    pictureList.add(pictures.pic1)
                    pictureList.add(pictures.pic2)
                    pictureList.add(pictures.pic3)
                    pictureList.add(pictures.pic4)
                    pictureList.add(pictures.pic5)
                }
            }
            val model = engine._rexPlayerViewModel
            val orientation = engine.screenOrientation
            // An orientation of 0 is replaced by 1 before it reaches the view model.
            model.screenOrientation = if (orientation != 0) orientation else 1
            (fragmentActivity.application as JoysoundPlusApp).appSettingsRepository
            model.backgroundMode = (
                if (AppSettings.isBackgroundSlideEnabled()) RexPlayerViewModel.BackgroundMode.SLIDESHOW
                else RexPlayerViewModel.BackgroundMode.OFF
            )
            val audioSource = fme.streamingWifiUrl
            val telopUri = Uri.fromFile(telopFile).toString()
            // The visual player starts with the audio source, the lyrics file Uri, the
            // player option, an empty string and the picture array.
            model.startPlayer(audioSource, telopUri, fme.scoreMData, "", pictureList.toTypedArray())
        }
    }
}
