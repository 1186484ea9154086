/*
 * Singleton whose members are all implemented in native code, including the audio-device add and
 * remove callbacks, so registering it with the audio system hands device changes straight to
 * native code alongside the path-based request handlers.
 */
package jp.co.obvovan.rex.audioio

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo

import jp.co.obvovan.rex.player.RexPlayerApi

internal object AudioIOServer : AudioDeviceCallback() {

    external fun start()
    external fun stop()
    external fun setRexPlayer(rexPlayer: RexPlayerApi)

    override external fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>?)
    override external fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>?)

    /**
     * Path-keyed request handlers; the get, post and patch forms return a string, while put and
     * delete report only a Boolean.
     */
    external fun onGet(path: String): String
    external fun onPost(path: String, data: String): String
    external fun onPut(path: String, data: String): Boolean
    external fun onPatch(path: String, data: String): String
    external fun onDelete(path: String): Boolean

}
