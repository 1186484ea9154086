/*
 * Membership kinds, each bound through ue.j_2 to a two-digit string. The 1x names cover the
 * regular plans, 3x the incentive plans, 41 the old-user case, and 9x cancellation and the error
 * cases.
 */
package app.model;

public enum MembershipType {

    @ue.j_2(name = "10")
    FREE,

    @ue.j_2(name = "11")
    LITE,

    @ue.j_2(name = "12")
    STANDARD_MONTHLY,

    @ue.j_2(name = "13")
    STANDARD_YEARLY,

    @ue.j_2(name = "31")
    INCENTIVE_LITE,

    @ue.j_2(name = "32")
    INCENTIVE_STANDARD,

    @ue.j_2(name = "41")
    OLD_USER,

    @ue.j_2(name = "90")
    CANCEL_SUBSCRIPTION,

    @ue.j_2(name = "98")
    ERROR_BATCH,

    @ue.j_2(name = "99")
    ERROR
    ;
}
