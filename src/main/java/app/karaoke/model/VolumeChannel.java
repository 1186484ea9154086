/*
 * Lists the four adjustable volume channels. Each constant is tied to the string resource used as
 * its on-screen label and gets its JSON name through @Json.
 */
package app.karaoke.model;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import jp.co.renbezo.karaokeplus.R;
import com.squareup.moshi.Json;
public enum VolumeChannel {
    @Json(name="GUIDE")
    GUIDE(R.string.setting_volume_guide),
    @Json(name="ECHO")
    ECHO(R.string.setting_volume_echo),
    @Json(name="MIC")
    MIC(R.string.setting_volume_mic),
    @Json(name="ACCOMPANIMENT")
    ACCOMPANIMENT(R.string.setting_volume_accompaniment);
    
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * String resource ID for the channel's label, fixed per constant by the enum constructor.
     */
    private final int textResId;

    private VolumeChannel(int textResId) {
        this.textResId = textResId;
    }

    public final int getTextResId() {
        return this.textResId;
    }
}
