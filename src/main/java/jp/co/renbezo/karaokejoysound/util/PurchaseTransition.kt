/*
 * Lists the places a purchase flow can be opened from; each entry carries the Japanese label held
 * in firebaseUsedName.
 */
package jp.co.renbezo.karaokejoysound.util

import androidx.annotation.Keep

@Keep
enum class PurchaseTransition(val firebaseUsedName: String) {
    MY_PAGE_RECORDING("マイページ録音"),
    MY_PAGE_SCORING_RECORD_DETAIL("採点記録一覧"),
    AD_CONFIRM_DIALOG("広告視聴"),
    AD_LIMIT_OVER_DIALOG("無料歌唱上限"),
    REPLAY("リプレイ"),
    TAB("タブ"),
    FIREBASE("Firebase"),
    BANNER("バナー"),
    WEB("ウェブ"),
    STORE("ストア"),
    SCORE("採点"),
    YOUR_BEST_KEY_SETTING("最適キー"),
    PLAYLIST("プレイリスト")
}
