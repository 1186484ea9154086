/*
 * Draws a filled pentagon that grows from the view's centre over two seconds, measured from the
 * startTime set by the caller. Each vertex can be stretched by its entry in radii. onDraw draws a
 * single frame and never schedules the next, so redraws have to come from outside. Once the time
 * has passed and a listener is set, it cancels timer one time, which is guarded by finished. It
 * then posts a DialogTask with code 0 on the activity of the listener's fragment.
 */
package jp.co.renbezo.karaokejoysound.ui.karaoke.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import app.karaoke.playback.DialogTask
import app.karaoke.playback.FragmentHolder
import java.util.Date
import java.util.Timer
import kotlin.math.cos
import kotlin.math.sin
import ui.result.AnimationListener
import ui.result.SongSetPaint

class PentagonView2(context: Context, attrs: AttributeSet) : View(context, attrs) {
    private val enabled = true

    var startTime: Long = 0

    private val duration: Float = 2.0f

    var finished = false

    lateinit var timer: Timer

    /** 星型アニメーションの縮小・拡大の率 「1.0」でノーマルな五角形 */
    var radii = arrayOf(1.0f, 1.0f, 1.0f, 1.0f, 1.0f)

    var animating: Boolean = false

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var listener : AnimationListener? = null

    @JvmField val handler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_STATE = 0

        private val TAG = PentagonView2::class.simpleName
    }

    init {
        fillPaint.apply {
            style = Paint.Style.FILL
            // 透明度 (alpha):  0x99
            // 赤 (R):        0x02
            // 緑 (G):        0xFF
            // 青 (B):        0xC2
            color = 0x9902FFC2.toInt()
        }

        val outlinePaint = SongSetPaint().apply {
            color = 0xFFFFFF00.toInt() // 黄色
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // When animating is false, nothing is drawn, so the view stays empty until a caller sets
        // it.
        if (!animating || !enabled) {
            return
        }

        val elapsed = (Date().time - startTime) / 1000.0f

        // Clamping t keeps the pentagon at its full size after two seconds, while elapsed can keep
        // growing and trigger the finish step.
        val t = elapsed.coerceAtMost(duration)

        val w = width.toFloat()
        val h = height.toFloat()
        val cx: Float = w / 2
        val cy: Float = h / 2

        // 高速で大きく開くアニメーション
        val engrowth: Float = t * cx / duration

        val polygon = Path()
        // 頂点を計算
        for (i in 0 until 5) {
            val degree: Float = i * 72.0f + 90.0f
            val rad = (degree * (2 * Math.PI).toFloat() / 360.0f).toDouble()
            // Vertex 0 sits at 90°. Because y is subtracted, it ends up straight above the centre,
            // and the other vertices follow every 72°.
            val yy = -radii[i] * engrowth * sin(rad).toFloat() + cy
            val xx = radii[i] * engrowth * cos(rad).toFloat() + cx
            if (i == 0) {
                polygon.moveTo(xx, yy)
            } else {
                polygon.lineTo(xx, yy)
            }
        }
        polygon.close()

        canvas.drawPath(polygon, fillPaint)

        // This needs timer to be assigned and the listener to also be a FragmentHolder. Otherwise
        // the property access or the cast throws on the first frame after two seconds.
        if (elapsed > duration) {
            listener?.let {
                if (!finished) {
                    timer.cancel()

                    finished = true

                    val fragment = (it as FragmentHolder).fragment
                    fragment.requireActivity().runOnUiThread(DialogTask(fragment, 0))
                }
            }
        }
    }
}
