/*
 * The score result's share (ScoreResultClickListener 7), written from its callers: it keeps the
 * visibilities the button bar and the save button had before the share hid them, and the share
 * text. ScreenshotTask hands it the result's screenshot: the hidden views come back, the image is
 * written to the app's cache (given out by the app's FileProvider) and Android's share sheet gets
 * an ACTION_SEND with the text and the image.
 */
package app.karaoke.playback

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

class ScreenshotShareHandler(
    val fragment: ScoreResultFragment,
    val oldShareVisibility: Int,
    val oldRecordButtonVisibility: Int,
    val shareText: String,
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        (fragment.binding.n.i as View).visibility = oldShareVisibility
        (fragment.binding.n.c as View).visibility = oldRecordButtonVisibility
        fragment.binding.d.visibility = View.VISIBLE
        val context = fragment.requireContext()
        val file = File(context.cacheDir, "share/score_result.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val send = Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_TEXT, shareText)
            .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(Intent.createChooser(send, null))
    }
}
