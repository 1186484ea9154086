/*
 * Holds a full set of integer scores plus key range, comments, a reliability flag and failure
 * reasons, read from JSON where unknown fields are skipped. Every property has a default, so an
 * instance can be built with any subset of values. Because keyRange and comments are arrays,
 * equals and hashCode are written by hand, and the two must cover the same properties in step.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class GraderTotalScore(
    val total:Int = 0,
    val pitch:Int = 0,
    val stability:Int = 0,
    val longtone:Int = 0,
    val intonation:Int = 0,
    val technique:Int = 0,
    val kids:Int = 0,
    val yoisho: Int = 0,
    val shakuriCount:Int = 0,
    val kobushiCount:Int = 0,
    val vibratoCount:Int = 0,
    val vibratoType: VibratoType = VibratoType.NOT_DETECTED,
    val rhythmType:Int = 0,
    val songRatio:Int = 0,
    val keyRange:Array<Int> = arrayOf(0,0),
    val comments:Array<String> = arrayOf(),
    val reliability: Boolean = false,
    val failureReasons: String = ""
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other runtime class gives false before the cast below is attempted.
        if (javaClass != other?.javaClass) return false

        other as GraderTotalScore

        if (total != other.total) return false
        if (pitch != other.pitch) return false
        if (stability != other.stability) return false
        if (longtone != other.longtone) return false
        if (intonation != other.intonation) return false
        if (technique != other.technique) return false
        if (kids != other.kids) return false
        if (yoisho != other.yoisho) return false
        if (shakuriCount != other.shakuriCount) return false
        if (kobushiCount != other.kobushiCount) return false
        if (vibratoCount != other.vibratoCount) return false
        if (vibratoType != other.vibratoType) return false
        if (rhythmType != other.rhythmType) return false
        if (songRatio != other.songRatio) return false
        // Two separate arrays holding the same values count as equal here, whereas == on arrays
        // would compare references.
        if (!keyRange.contentEquals(other.keyRange)) return false
        if (!comments.contentEquals(other.comments)) return false
        if (reliability != other.reliability) return false
        if (failureReasons != other.failureReasons) return false

        return true
    }

    /**
     * Equal objects must give equal hashes, so this uses the same properties as equals and the
     * same content-based handling for arrays.
     */
    override fun hashCode(): Int {
        // Seeded with total, then each step multiplies by 31 and adds the next property; Int
        // overflow wraps silently, which is harmless for a hash.
        var result = total
        result = 31 * result + pitch
        result = 31 * result + stability
        result = 31 * result + longtone
        result = 31 * result + intonation
        result = 31 * result + technique
        result = 31 * result + kids
        result = 31 * result + yoisho
        result = 31 * result + shakuriCount
        result = 31 * result + kobushiCount
        result = 31 * result + vibratoCount
        result = 31 * result + vibratoType.hashCode()
        result = 31 * result + rhythmType
        result = 31 * result + songRatio
        // contentHashCode keeps this consistent with contentEquals above, so keyRange [60, 72]
        // hashes the same in any copy.
        result = 31 * result + keyRange.contentHashCode()
        result = 31 * result + comments.contentHashCode()
        result = 31 * result + reliability.hashCode()
        result = 31 * result + failureReasons.hashCode()
        return result
    }
}
