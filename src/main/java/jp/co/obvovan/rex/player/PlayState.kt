/*
 * Playback states; the default Component.onUpdate returns only Ready or Ended.
 */
package jp.co.obvovan.rex.player

public enum class PlayState {
    Ended,
    Ready,
    Waiting,
}
