/*
 * Keys of the app's preferences. PreferenceStore reads and writes each value under the field
 * name, the lower-case form of the constant, e.g. USER_UUID is stored as "user_uuid".
 */
package app.playback;

public enum PrefKey {
    USER_UUID("user_uuid"),
    USER_ID("user_id"),
    USER_PIN("user_pin"),
    USER_SCORE_RANKING_VISIBLE("user_score_ranking_visible"),
    BONUS_TIME_IS_VALID("bonus_time_is_valid"),
    BONUS_TIME_USE_COUNT("bonus_time_use_count"),
    BILLING_SAVED_SMART_CENTER("billing_saved_smart_center"),
    BILLING_PRODUCT_ID("billing_product_id"),
    BILLING_BUY_STATE_PRODUCT_ID("billing_buy_state_product_id"),
    BILLING_PURCHASE_TOKEN("billing_purchase_token"),
    BILLING_RECEIPT_BASE64("billing_receipt_base64"),
    BILLING_SIGNATURE("billing_signature"),
    BILLING_KIND("billing_kind"),
    HIDE_EARPHONE_STATUS_DIALOG("hide_earphone_status_dialog"),
    MIC_OFFSET("mic_offset"),
    BLUETOOTH_LATENCY("bluetooth_latency"),
    PERFORMANCE("performance"),
    GHOST_MODE("ghost_mode"),
    BG_SLIDE_ANIM("bg_slide_anim"),
    RESULT_SOUND_VALID("result_sound_valid"),
    PLAYLIST_CONTINUOUS("playlist_continuous"),
    PLAYLIST_REPEAT("playlist_repeat"),
    PLAYLIST_SHUFFLE("playlist_shuffle");

    public final String name;

    PrefKey(String name) {
        this.name = name;
    }
}
