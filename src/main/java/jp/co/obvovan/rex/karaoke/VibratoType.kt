/*
 * Vibrato classifications by depth and rate, plus a not-detected case.
 */
package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonValue

public enum class VibratoType {
    NOT_DETECTED,

    SHALLOW_SLOW,

    SHALLOW_STANDARD,

    SHALLOW_FAST,

    STANDARD_SLOW,

    STANDARD_STANDARD,

    STANDARD_FAST,

    DEEP_SLOW,

    DEEP_STANDARD,

    DEEP_FAST,
    ;

    @JsonValue
    fun toValue(): Int {
        // The value is the declaration position, so reordering constants changes values.
        return ordinal
    }
}
