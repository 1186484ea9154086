package jp.co.renbezo.karaokejoysound.ui.karaoke.gles.entity

/**
 * 判定種別
 */
enum class JudgementType {
    /** 一致*/
    MATCHED,
    /** 不一致*/
    UNMATCHED,
    /** 未決定*/
    UNDECIDED
}
