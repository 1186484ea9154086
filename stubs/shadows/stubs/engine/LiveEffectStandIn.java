/*
 * Stand-in for the maker's native audio engine "liveEffect", which can't be had: a Robolectric
 * shadow (listed in src/test/resources/robolectric.properties) of
 * jp.co.renbezo.karaokejoysound.util.KaraokePlayer, answering its external funs. It keeps the
 * accompaniment the player feeds it (a PCM WAV) and, once the feed is complete, calls the player's
 * onPlayReady. While playing, a thread moves the position forward in real time (5% per tempo step)
 * and hands the microphone to onMicInput every 20 ms as 48 kHz mono samples: those of the WAV file
 * that the system property karaokeplus.voiceWav names, at the song's position, or silence without
 * one. At the accompaniment's end it calls onPlayEnded; a seek calls onSeeked. Nothing is heard.
 */
package stubs.engine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import jp.co.renbezo.karaokejoysound.entity.ReverbParameters;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(className = "jp.co.renbezo.karaokejoysound.util.KaraokePlayer", isInAndroidSdk = false)
public class LiveEffectStandIn {
    /** The setting that names the WAV file sung into the microphone. */
    public static final String VOICE_WAV = "karaokeplus.voiceWav";
    static final int MIC_RATE = 48000;
    private static final int TICK_MS = 20;

    @RealObject private Object real;
    private final ByteArrayOutputStream accompaniment = new ByteArrayOutputStream();
    private volatile double duration;
    private volatile double position;
    private volatile int tempo;
    private volatile Thread playing;
    private ReverbParameters reverb = new ReverbParameters(0f, 0.5f, 0.5f, 1f, 0f, 1f);

    @Implementation
    protected boolean native_create(boolean enableInputStream) {
        return true;
    }

    @Implementation
    protected void native_setDefaultStreamValues(int sampleRate, int framesPerBurst) {}

    @Implementation
    protected void native_delete() {
        native_stopPlayer();
    }

    @Implementation
    protected synchronized boolean native_play() {
        if (playing == null) {
            short[] voice = voice();
            playing = new Thread(() -> play(voice), "liveEffect");
            playing.start();
        }
        return true;
    }

    @Implementation
    protected synchronized boolean native_stop() {
        return native_pause();
    }

    @Implementation
    protected synchronized boolean native_pause() {
        Thread thread = playing;
        playing = null;
        if (thread != null) {
            thread.interrupt();
        }
        return true;
    }

    @Implementation
    protected void native_seek(float startPosition, float endPosition) {
        position = startPosition;
        ReflectionHelpers.callInstanceMethod(real, "onSeeked");
    }

    @Implementation
    protected float native_getPosition() {
        return (float) position;
    }

    @Implementation
    protected void native_setKey(int key) {}

    @Implementation
    protected void native_setTempo(int tempo) {
        this.tempo = tempo;
    }

    @Implementation
    protected void native_setMicrophoneVolume(float volume) {}

    @Implementation
    protected void native_setAccompanimentVolume(float volume) {}

    @Implementation
    protected void native_setGuideMelodyVolume(float volume) {}

    @Implementation
    protected boolean native_setAPI(int apiType) {
        return true;
    }

    @Implementation
    protected void native_setLoopbackOn(boolean loopbackOn) {}

    @Implementation
    protected synchronized void native_setReverbParameters(ReverbParameters reverbParameters) {
        reverb = reverbParameters;
    }

    @Implementation
    protected synchronized ReverbParameters native_getReverbParameters() {
        return reverb.copy(reverb.getMode(), reverb.getRoomSize(), reverb.getDamp(), reverb.getWidth(),
                reverb.getWet(), reverb.getDry());
    }

    @Implementation
    protected synchronized void native_startPlayer(String wavUri, float offset) {
        accompaniment.reset();
        position = 0;
    }

    @Implementation
    protected void native_setOffset(float offset) {}

    @Implementation
    protected void native_setDownloadBytes(int downloadBytes) {}

    @Implementation
    protected synchronized void native_feed(byte[] bytes, int downloadSize) {
        accompaniment.write(bytes, 0, downloadSize);
    }

    @Implementation
    protected void native_feedComplete() {
        Wav wav = Wav.read(accompaniment.toByteArray());
        duration = wav == null ? 0 : wav.samples.length / (double) wav.channels / wav.rate;
        ReflectionHelpers.callInstanceMethod(real, "onPlayReady");
    }

    @Implementation
    protected float native_getDuration(int ordinal) {
        return (float) duration;
    }

    @Implementation
    protected void native_setDebugSavePath(String debugSavePath) {}

    @Implementation
    protected boolean native_isAAudioRecommended() {
        return false;
    }

    @Implementation
    protected void native_stopPlayer() {
        native_pause();
    }

    /** The voice WAV named by the setting at the microphone's rate; empty (silence) without one. */
    private static short[] voice() {
        String path = System.getProperty(VOICE_WAV, "");
        if (path.isEmpty()) {
            return new short[0];
        }
        try {
            Wav wav = Wav.read(Files.readAllBytes(Paths.get(path)));
            return wav == null ? new short[0] : wav.mono(MIC_RATE);
        } catch (IOException e) {
            return new short[0];
        }
    }

    private void play(short[] voice) {
        long last = System.nanoTime();
        while (playing == Thread.currentThread()) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.nanoTime();
            double from = position;
            double to = from + (now - last) / 1e9 * (1 + tempo * 0.05);
            last = now;
            position = Math.min(to, duration);
            short[] mic = new short[(int) ((to - from) * MIC_RATE)];
            int start = (int) (from * MIC_RATE);
            for (int i = 0; i < mic.length && start + i < voice.length; i++) {
                mic[i] = voice[start + i];
            }
            if (mic.length > 0) {
                ReflectionHelpers.callInstanceMethod(real, "onMicInput", ClassParameter.from(short[].class, mic),
                        ClassParameter.from(int.class, mic.length), ClassParameter.from(int.class, (int) (to * 1000)));
            }
            if (to >= duration) {
                playing = null;
                ReflectionHelpers.callInstanceMethod(real, "onPlayEnded");
            }
        }
    }
}
