/*
 * Loads one image for ImageLoader: the bytes are read from the URL and decoded on Dispatchers.IO,
 * the bitmap goes into the shared memory cache, and it is shown only if the view is still tagged
 * with this URL (a recycled row may have been given another image meanwhile). A failed load keeps
 * the placeholder.
 */
package app.playback

import android.graphics.BitmapFactory
import androidx.appcompat.widget.AppCompatImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class ImageLoadJob(
    private val url: String,
    private val view: AppCompatImageView,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO) {
            runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
        } ?: return
        BitmapMemoryCache.instance?.put(url, bitmap)
        if (view.tag == url) {
            view.setImageBitmap(bitmap)
        }
    }
}
