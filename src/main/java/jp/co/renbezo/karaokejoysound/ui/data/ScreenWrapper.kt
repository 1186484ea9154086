package jp.co.renbezo.karaokejoysound.ui.data

/**
 * 画面情報を付加するためのラッパ
 *
 */
internal data class ScreenWrapper<T>(
    val screenId: String,
    val data: T
)
