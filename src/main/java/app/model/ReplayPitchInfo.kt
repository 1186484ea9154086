/*
 * Holds a serializable frame of pitch and dbfs samples together with a frame count, vocal number
 * and time value. It overrides equality so that two instances with equal array contents compare
 * equal.
 */
package app.model

import java.io.Serializable

data class ReplayPitchInfo(
    val frames: Long,
    val vocalNo: Int,
    val pitch: FloatArray,
    val dbfs: FloatArray,
    val time: UInt
) : Serializable
{
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class cannot be subclassed, so this check only rejects null and objects of other
        // types.
        if (javaClass != other?.javaClass) return false

        other as ReplayPitchInfo

        if (frames != other.frames) return false
        if (vocalNo != other.vocalNo) return false
        if (!pitch.contentEquals(other.pitch)) return false
        if (!dbfs.contentEquals(other.dbfs)) return false
        return time == other.time
    }

    // Hashes the same five fields that equals checks, using array content hashes, so equal
    // instances always hash equally and can serve as map or set keys.
    override fun hashCode(): Int {
        var result = frames.hashCode()
        result = 31 * result + vocalNo
        result = 31 * result + pitch.contentHashCode()
        result = 31 * result + dbfs.contentHashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
