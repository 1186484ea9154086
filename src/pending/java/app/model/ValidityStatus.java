/*
 * Validity states, each bound through ue.j_2 to a numeric string, with 99 used for ERROR.
 */
package app.model;

public enum ValidityStatus {

    @ue.j_2(name = "1")
    VALID,

    @ue.j_2(name = "2")
    INVALID,

    @ue.j_2(name = "3")
    INVALID_ERROR,

    @ue.j_2(name = "99")
    ERROR
    ;
}
