/*
 * Receives pushes from a player as JSON text or raw bytes.
 */
package jp.co.obvovan.rex.player

interface Subscriber {
    fun onPush(api: RexPlayerApi, path: String, json: String)
    fun onPush(api: RexPlayerApi, path: String, data: ByteArray)
}
