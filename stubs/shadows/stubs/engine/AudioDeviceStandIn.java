/*
 * Stand-in for the device's audio output properties, which Robolectric's AudioManager doesn't
 * give (getProperty answers null): a Robolectric shadow (listed in
 * src/test/resources/robolectric.properties) of AudioManager that answers the output sample rate
 * (48000 Hz, the rate the liveEffect stand-in plays at) and the frames per buffer (192) that the
 * karaoke player hands the audio engine; everything else stays Robolectric's.
 */
package stubs.engine;

import android.media.AudioManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;

@Implements(AudioManager.class)
public class AudioDeviceStandIn extends ShadowAudioManager {
    @Implementation
    protected String getProperty(String key) {
        if (AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key)) {
            return String.valueOf(LiveEffectStandIn.MIC_RATE);
        }
        if (AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER.equals(key)) {
            return "192";
        }
        return null;
    }
}
