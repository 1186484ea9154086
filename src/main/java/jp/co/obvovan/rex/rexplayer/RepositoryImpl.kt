/*
 * Loads a URL's bytes according to its scheme. File URLs whose path starts with /android_asset/
 * are read from the app's assets, and other file URLs are read from disk. android.resource URIs go
 * through the ContentResolver. Anything else is fetched synchronously over HTTP with OkHttp. A
 * failed HTTP status or a missing body raises IOException, and a resource stream that cannot be
 * opened yields an empty array.
 */
package jp.co.obvovan.rex.rexplayer

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.IOException
import jp.co.obvovan.rex.player.Repository
import okhttp3.OkHttpClient
import okhttp3.Request

class RepositoryImpl(
    private val client: OkHttpClient,
    private val assetManager: AssetManager,
    private val contentResolver: ContentResolver,
) : Repository {
    override fun fetch(url: String): ByteArray {
        var urlUri = Uri.parse(url)
        val body = if (urlUri.scheme == "file") {
            val path = urlUri.path
            if (path?.startsWith("/android_asset/") == true) {
                path.let {
                    assetManager.open(it.removePrefix("/android_asset/")).use {
                        it.readBytes()
                    }
                }
            } else {
                File(path ?: "").readBytes()
            }
        } else if (urlUri.scheme == "android.resource") {
            urlUri.path?.let {
                // 拡張子付きの場合は取り除く
                if (File(it).name.substringAfterLast('.', "").isNotEmpty()) {
                    urlUri = Uri.parse(url.substringBeforeLast('.'))
                }
            }
            contentResolver.openInputStream(urlUri)?.use {
                it.readBytes()
            } ?: ByteArray(0)
        } else {
            val request = Request.Builder()
                .url(url)
                .build()
            // execute blocks the calling thread until the response arrives, so fetch belongs off
            // the main thread.
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                response.body?.use {
                    it.bytes()
                } ?: throw IOException("null body")
            } else {
                response.close()
                throw IOException("$response")
            }
        }
        debug("fetch($url) = ${body.size}B")
        return body
    }

    companion object {
        private fun debug(message: String) = Log.d("RepositoryImpl", message)
    }
}
