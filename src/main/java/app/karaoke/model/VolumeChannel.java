/*
 * Lists the four adjustable volume channels. Each constant is tied to the string resource used as
 * its on-screen label and gets its JSON name through @JsonName.
 */
package app.karaoke.model;

import enumhelpers.EnumConstantLists;
import enumtypes.EnumConstantList;
import jp.co.renbezo.karaokeplus.R;
import serialization.JsonName;

public enum VolumeChannel {
    @JsonName(name="GUIDE")
    GUIDE(R.string.setting_volume_guide),
    @JsonName(name="ECHO")
    ECHO(R.string.setting_volume_echo),
    @JsonName(name="MIC")
    MIC(R.string.setting_volume_mic),
    @JsonName(name="ACCOMPANIMENT")
    ACCOMPANIMENT(R.string.setting_volume_accompaniment);
    
    private static final EnumConstantList $ENTRIES = EnumConstantLists.create(values());
    public static final VolumeChannelCompanion Companion = new VolumeChannelCompanion();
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
