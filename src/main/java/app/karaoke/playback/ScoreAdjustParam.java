/*
 * Immutable pair of floats, src and dst, with value equality, hashing and a readable string form.
 */
package app.karaoke.playback;

public final class ScoreAdjustParam {

    public final float src;
    public final float dst;

    public ScoreAdjustParam(float src, float dst) {
        this.src = src;
        this.dst = dst;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoreAdjustParam)) {
            return false;
        }
        ScoreAdjustParam scoreAdjustParam = (ScoreAdjustParam) obj;
        // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.src, scoreAdjustParam.src) != 0) {
            return false;
        }
        return Float.compare(this.dst, scoreAdjustParam.dst) == 0;
    }

    @Override
    public final int hashCode() {
        // src is weighted by 31 before dst is added, so swapping the two values usually changes
        // the hash.
        return Float.hashCode(this.dst) + (Float.hashCode(this.src) * 31);
    }

    @Override
    public final String toString() {
        return "ScoreAdjustParam(src=" + this.src + ", dst=" + this.dst + ")";
    }
}
