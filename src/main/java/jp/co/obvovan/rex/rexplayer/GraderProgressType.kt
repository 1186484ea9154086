/*
 * Records whether grading progress has matched, failed to match, or is still undecided.
 */
package jp.co.obvovan.rex.rexplayer

enum class GraderProgressType {
    /**
     * すでにマッチしている
     */
    MATCHED,

    /**
     * だめ
     */
    UNMATCHED,

    /**
     * マッチするか未定
     */
    UNDECIDED
}
