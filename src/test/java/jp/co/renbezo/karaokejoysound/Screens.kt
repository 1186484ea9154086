package jp.co.renbezo.karaokejoysound

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * Test helper: runs the main looper while background work (network, database) finishes, and saves
 * what a screen shows (a PNG of its window and the texts it shows) under the given directory.
 */
class Screens(private val dir: File?) {
    private var count = 0

    fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    fun texts(view: View): List<String> =
        if (!view.isShown) emptyList()
        else if (view is TextView) listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    fun save(activity: Activity, name: String) = save(activity.window.decorView, name)

    /** Saves the window whose root is [root], e.g. a dialog's, which the activity's PNG leaves out. */
    fun save(root: View, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        if (dir == null) return
        dir.mkdirs()
        val file = String.format("%02d-%s", ++count, name)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$file.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$file.txt").writeText(texts(root).joinToString("\n", postfix = "\n"))
    }
}
