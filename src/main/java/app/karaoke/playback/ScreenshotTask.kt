/*
 * Branch 11 of the merged jp.co.obvovan.rex.components.DispatchRunnable, moved into a class of its
 * own (DispatchRunnable calls it there, ScoreResultFragment.shareScreenshot runs it): the score
 * result's screenshot. The result view is drawn over the tiled diagonal pattern with the title
 * stamped on top, the footer space left out, and the bitmap goes to the share handler. The
 * callback it names RexCallback is that ScreenshotShareHandler, as its constructor in
 * DispatchRunnable says.
 */
package app.karaoke.playback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.LinearLayoutCompat
import jp.co.renbezo.karaokeplus.R

class ScreenshotTask(private val target: ScreenshotShareHandler, private val payload: ScoreResultFragment) : Runnable {
    override fun run() {
                val captureScreenCallback = target
                val fragment = payload

                val scrollView = fragment.binding.resultView as LinearLayout
                val buttonLayout = fragment.binding.resultTitle as LinearLayoutCompat

                // The names are crossed over: leftMargin is used as the y position (half of the
                // title's top), and topMargin as the x position that centres the title. For a
                // 1080-wide view and a 600-wide title, x = 240.
                val leftMargin = buttonLayout.top / 2
                val topMargin = (scrollView.width - buttonLayout.width) / 2
                // The footer space height is left out of every bitmap, so for a 1080x2000 view
                // with a 200px footer all full-size bitmaps are 1080x1800.
                val dminHeight = (fragment.binding.footerSpace as Space).height

                val scrollBitmap = Bitmap.createBitmap(
                    scrollView.width,
                    scrollView.height
                        - dminHeight,
                    Bitmap.Config.ARGB_8888
                )
                val backgroundBitmap =
                    Bitmap.createBitmap(
                        scrollView.width,
                        scrollView.height
                        - dminHeight,
                        Bitmap.Config.ARGB_8888
                    )
                val buttonLayoutBitmap =
                    Bitmap.createBitmap(
                        buttonLayout.width,
                        buttonLayout.height,
                        Bitmap.Config.ARGB_8888
                    )

                val bitmap = BitmapFactory.decodeResource(
                    fragment.resources,
                    R.drawable.pattern_diagonal_dark
                )
                val drawable = BitmapDrawable(
                    fragment.resources, bitmap
                )
                // Bounds match the cropped size and both axes repeat, so the pattern tiles across
                // the whole background instead of stretching.
                drawable.setBounds(
                    0,
                    0,
                    scrollView.width,
                    scrollView.height
                            - dminHeight
                )

                drawable.setTileModeXY(
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT
                )

                val scrollViewCanvas = Canvas(scrollBitmap)
                // Drawing the view into a bitmap of reduced height clips its lower part, which
                // removes the footer area.
                scrollView.draw(scrollViewCanvas)

                val backgroundCanvas = Canvas(backgroundBitmap)
                drawable.draw(backgroundCanvas)

                val buttonLayoutCropCanvas =
                    Canvas(buttonLayoutBitmap)
                buttonLayout.draw(buttonLayoutCropCanvas)

                // The separately drawn title bitmap is painted over the view capture at the
                // computed offsets.
                scrollViewCanvas.drawBitmap(
                    buttonLayoutBitmap,
                    topMargin.toFloat(),
                    leftMargin.toFloat(),
                    null
                )

                // The view capture is laid over the patterned background, so areas of the view
                // that are not opaque show the pattern, and the background bitmap is what the
                // callback receives.
                backgroundCanvas.drawBitmap(scrollBitmap, 0f, 0f, null)
                captureScreenCallback.invoke(backgroundBitmap)
    }
}
