/*
 * Membership kinds, each bound through Moshi's @Json to a two-digit string. The 1x names cover the
 * regular plans, 3x the incentive plans, 41 the old-user case, and 9x cancellation and the error
 * cases.
 */
package app.model;

public enum MembershipType {

    @com.squareup.moshi.Json(name = "10")
    FREE,

    @com.squareup.moshi.Json(name = "11")
    LITE,

    @com.squareup.moshi.Json(name = "12")
    STANDARD_MONTHLY,

    @com.squareup.moshi.Json(name = "13")
    STANDARD_YEARLY,

    @com.squareup.moshi.Json(name = "31")
    INCENTIVE_LITE,

    @com.squareup.moshi.Json(name = "32")
    INCENTIVE_STANDARD,

    @com.squareup.moshi.Json(name = "41")
    OLD_USER,

    @com.squareup.moshi.Json(name = "90")
    CANCEL_SUBSCRIPTION,

    @com.squareup.moshi.Json(name = "98")
    ERROR_BATCH,

    @com.squareup.moshi.Json(name = "99")
    ERROR
    ;
}
