/*
 * Validity states, each bound through Moshi's @Json to a numeric string, with 99 used for ERROR.
 */
package app.model;

public enum ValidityStatus {

    @com.squareup.moshi.Json(name = "1")
    VALID,

    @com.squareup.moshi.Json(name = "2")
    INVALID,

    @com.squareup.moshi.Json(name = "3")
    INVALID_ERROR,

    @com.squareup.moshi.Json(name = "99")
    ERROR
    ;
}
