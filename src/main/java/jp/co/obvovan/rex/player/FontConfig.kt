/*
 * Deserializable font settings that map each family name to a string array, plus a list of
 * directories.
 */
package jp.co.obvovan.rex.player

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
@JsonIgnoreProperties(ignoreUnknown = true)
public data class FontConfig(
    public val families: Map<String, Array<String>>,

    public val directories: Array<String> = arrayOf()
) {
    /**
     * The generated data-class equality would compare the arrays by identity, so the family and
     * directories arrays are compared element by element here and hashed to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FontConfig

        if (families.size != other.families.size || !families.all { (k, v) -> other.families[k]?.contentEquals(v) == true }) return false
        if (!directories.contentEquals(other.directories)) return false

        return true
    }

    override fun hashCode(): Int {
        return families.entries.sumOf { it.key.hashCode() xor it.value.contentHashCode() } * 31 + directories.contentHashCode()
    }
}
