/*
 * Value holder for an error flag and a non-null VoiceRange, with equality, hashing and a string
 * form based on both.
 */
package app.karaoke.playback;

import jp.co.renbezo.karaokejoysound.entity.VoiceRange;
import kotlin.jvm.internal.Intrinsics;

public final class VoiceRangeResponse {

    public final boolean isError;
    public final VoiceRange voiceRange;

    /**
     * Bit 1 of mask resets isError to false, and bit 2 replaces voiceRange with one built from
     * three nulls. So mask 2 with a null range still succeeds, while mask 0 with a null range
     * fails the checkParam.
     */
    public VoiceRangeResponse(boolean isError, VoiceRange voiceRange, int mask) {
        if ((mask & 1) != 0) {
            isError = false;
        }
        if ((mask & 2) != 0) {
            voiceRange = new VoiceRange(null, null, null);
        }
        Intrinsics.checkNotNullParameter(voiceRange, "voiceRange");
        this.isError = isError;
        this.voiceRange = voiceRange;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VoiceRangeResponse)) {
            return false;
        }
        VoiceRangeResponse voiceRangeResponse = (VoiceRangeResponse) obj;
        return this.isError == voiceRangeResponse.isError && Intrinsics.areEqual(this.voiceRange, voiceRangeResponse.voiceRange);
    }

    @Override
    public final int hashCode() {
        return this.voiceRange.hashCode() + ((this.isError ? 1 : 0) * 31);
    }

    @Override
    public final String toString() {
        return "VoiceRangeResponse(isError=" + this.isError + ", voiceRange=" + this.voiceRange + ")";
    }
}
