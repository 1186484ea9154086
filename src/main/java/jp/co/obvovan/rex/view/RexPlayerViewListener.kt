/*
 * Callbacks a RexPlayerView host receives when a player is built or destroyed, on errors, and on
 * play-state changes.
 */
package jp.co.obvovan.rex.view

import jp.co.obvovan.rex.player.PlayState
import jp.co.obvovan.rex.player.RexPlayerApi

@Suppress("unused")
interface RexPlayerViewListener {
    fun onBuiltPlayer(player: RexPlayerApi)
    fun onDestroyPlayer(player: RexPlayerApi)
    fun onError(error: Throwable)
    fun onStateChanged(prev: PlayState?, next: PlayState)
}
