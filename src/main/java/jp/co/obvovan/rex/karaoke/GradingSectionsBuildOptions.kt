package jp.co.obvovan.rex.karaoke

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * セクション分割オプション
 *
 * @param lyrics 歌詞
 * @param minRate デフォルトは0.1
 * @param targetDuration 目標とするセクションの秒数。デフォルトは8.0
 * @param minDuration 最小のセクションの秒数。デフォルトは4
 * @param maxDuration 最大のセクションの秒数。デフォルトは8
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GradingSectionsBuildOptions(
    var lyrics: String? = null,
    var minRate: Double = 0.1,
    var targetDuration: Double = 8.0,
    var minDuration: Double = 4.0,
    var maxDuration: Double = 8.0)
