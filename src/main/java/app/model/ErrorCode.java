/*
 * Pairs each error case with a fixed integer, kept in code and read through getCode. Negative
 * values sit alongside positive ones, and every constant shown has a distinct code. The enum has
 * no lookup from a number back to a constant, so mapping a number to a constant means scanning
 * values().
 */
package app.model;

public enum ErrorCode {

    UNKNOWN(-1),
    INTERNET_CONNECTION_ERROR(-1009),

    // 归藏数超过限制
    FAVORITE_SONGS_EXCEEDED_THE_LIMIT(429),

    BONUS_TIME_RESISTER_STANDARD_MEMBER(20001),
    BONUS_TIME_ERROR_NEEDS_CONTACT(20002),
    BONUS_TIME_ERROR_ALREADY_REGISTERED(40901),

    PASSWORD_MIN_LENGTH(400014),
    RESTORE_FAILED(404001),
    NICKNAME_TABOO_WORD(40301),


    // 支付服务错误
    BILLING_CLIENT_IS_NOT_READY(-5000),
    BILLING_RESULT_ERROR(-5001),
    BILLING_PRODUCT_NOT_FOUND(-5002),
    BILLING_ALREADY_PURCHASED(300),
    BILLING_USER_CANCELED(301),
    BILLING_PURCHASE_STATE_UNSPECIFIED(-5101),
    BILLING_PURCHASE_STATE_PENDING(-5102),
    BILLING_GRADE_CHANGE_MONTHLY_ERROR(-7000),
    BILLING_GRADE_CHANGE_YEARLY_ERROR(-7001),
    SUBSCRIPTION_RECEIPT_RESIST_ERROR(-6000),

    // 录音服务错误
    REC_SONG_SAVE_DB_ERROR(-3000),
    REC_SONG_SAVE_API_LIMIT_ERROR(-3101),
    REC_SONG_SAVE_API_FREE_MEMBER_ERROR(-3102),
    REC_SONG_SAVE_API_RIGHTS_ERROR(-3103),
    REC_SONG_SAVE_API_OTHER_ERROR(-3104),
    ;

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
