/*
 * Holds a pair of note values, a pair of levels and a pair of enable flags, plus a time and a
 * fixed flag. Equality, hashing and text output all work on the arrays' contents, so two separate
 * instances with the same values compare equal, hash alike and print the same.
 */
package elrivik

class FOInfo {
    /**
     * Each array has exactly two slots; val fixes the array itself, but its elements can still be
     * changed.
     */
    val notes = arrayOf(0.0f, 0.0f)
    val levels = arrayOf(0.0f, 0.0f)
    var time = 0.0f
    var fixed = false
    val enables = arrayOf(false, false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FOInfo

        // contentEquals compares element by element; == on arrays would only compare references.
        if (!notes.contentEquals(other.notes)) return false
        if (!levels.contentEquals(other.levels)) return false
        if (time != other.time) return false
        if (fixed != other.fixed) return false
        if (!enables.contentEquals(other.enables)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same fields in the same order as equals, so equal instances always get
        // equal hash codes.
        var result = notes.contentHashCode()
        result = 31 * result + levels.contentHashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + fixed.hashCode()
        result = 31 * result + enables.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FOInfo(notes=${notes.contentToString()}, levels=${levels.contentToString()}, time=$time, fixed=$fixed, enables=${enables.contentToString()})"
    }

}
