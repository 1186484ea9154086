/*
 * Fetches a resource's raw bytes by URL string.
 */
package jp.co.obvovan.rex.player

public interface Repository {
    public fun fetch(url: String): ByteArray
}
