/*
 * Top-level extension helpers for clamping values to ranges and progressions, converting colour
 * strings, simple statistics, and aspect-ratio fitting of Android sizes and rectangles. The
 * integer and float size functions `inscribedSize` and `circumscribedSize` do the geometry. The
 * `Rect` and `RectF` `inscribe` and `circumscribe` functions pass their results to `setByCenter`,
 * which writes into the receiver through `xywh`. `mix` is the shared interpolation step behind
 * both `lerp` functions. Nothing here keeps state between calls; only the `Rect`/`RectF` setters
 * change their receiver.
 */
package jp.co.obvovan.rex.utility

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.util.SizeF
import kotlin.math.roundToInt
import kotlin.math.sqrt

/** 範囲内に修正 */
fun IntRange.clamp(v: Int): Int = clamp(v, first, last)

/** ステップに合わせたうえで、範囲内に修正 */
fun IntProgression.clamp(v: Int): Int = clamp((v - first) / step * step + first, first, last)

/** [start] 〜 [endInclusive] に修正 */
fun <T> ClosedRange<T>.clamp(v: T): T where T : Comparable<T> = clamp(v, start, endInclusive)

/** [min] 〜 [max] に修正 */
fun <T> clamp(value: T, min: T, max: T): T
        where T : Comparable<T> = when {
    // Only ordering via compareTo is used, so the result always equals `value`, `min` or `max`; if
    // `min` exceeds `max`, a value below `min` yields `min` even though it is above `max`.
    value < min -> min
    value > max -> max
    else -> value
}



/** ARGB 値を #rrggbbaa 形式の文字列に変換します。 */
fun Int.argbToRgbaString() = String.format(
    "#%06x%02x",
    and(0x00ff_ffff),
    ushr(24)
)
/** #rgb, #rgba, #rrggbb, #rrggbbaa 形式の文字列を ARGB 値に変換します。 */
fun String.argbFromRgbaString(): Int? = takeIf { Regex("^#[0-9a-fA-F]{3,9}$").matches(it) }
    ?.let {
        // The regex admits 3 to 9 hex digits, so lengths 4 to 10 reach here; only lengths 4, 5, 7
        // and 9 map to an eight-digit AARRGGBB string, and any other length gives null.
        when (it.length) {
            // The trailing alpha pair moves to the front: "#ff000080" becomes "80ff0000".
            9 -> "${it.substring(7, 9)}${it.substring(1, 7)}" // 6桁rgb + 2桁alpha (#rrggbbaa)
            // Without alpha, the colour is fully opaque.
            7 -> "FF${it.substring(1)}"                  // 6桁rgb            (#rrggbb)
            // Each short digit is doubled, and the fourth (alpha) digit is placed first: "#f008"
            // becomes "88ff0000".
            5 -> "${it[4]}${it[4]}" +                   // 3桁rgb + 1桁alpha (#rgba)
                        "${it[1]}${it[1]}${it[2]}${it[2]}${it[3]}${it[3]}"
            // Doubling turns "#f00" into "FFff0000"; toLong(16) accepts mixed case.
            4 -> "FF" +                                 // 3桁rgb            (#rgb)
                        "${it[1]}${it[1]}${it[2]}${it[2]}${it[3]}${it[3]}"
            else -> null
        }
    }
    ?.toLong(16)
    ?.toInt()

/** ARGB 値を #aarrggbb 形式の文字列に変換します。 */
fun Int.argbToString() = String.format("#%08x", this)
/** #rgb, #argb, #rrggbb, #aarrggbb 形式の文字列を ARGB 値に変換します。 */
fun String.argbFromString(): Int? = takeIf { Regex("^#[0-9a-fA-F]{3,9}$").matches(it) }
    ?.let {
        // Here alpha comes first in every form, unlike argbFromRgbaString. Parsing goes through
        // Long because eight hex digits can exceed Int; toInt then wraps, so "#80ff0000" gives the
        // negative Int 0x80FF0000.
        when (it.length) {
            // Already in AARRGGBB order, so only the leading '#' is dropped.
            9 -> it.substring(1)                   // 2桁alpha + 6桁rgb (#aarrggbb)
            // An opaque alpha of FF is prepended to six-digit RGB.
            7 -> "FF${it.substring(1)}"            // 6桁rgb            (#rrggbb)
            // "#8f00" becomes "88ff0000", with alpha taken from the first digit.
            5 -> "${it[1]}${it[1]}${it[2]}${it[2]}${it[3]}${it[3]}${it[4]}${it[4]}" // 1桁alpha + 3桁rgb (#argb)
            // "#f00" becomes "FFff0000".
            4 -> "FF${it[1]}${it[1]}${it[2]}${it[2]}${it[3]}${it[3]}" // 3桁rgb            (#rgb)
            else -> null
        }
    }
    ?.toLong(16)
    ?.toInt()



/** [edge0] 〜 [edge1] 間での [value] の位置を 0.0 〜 1.0 で返します。 */
fun linear(edge0: Double, edge1: Double, value: Double) = clamp((value - edge0) / (edge1 - edge0), 0.0, 1.0)

/** [c] を基準値とした２乗誤差の平均値を返します。要素が無い場合は 0.0 を返します。 */
fun <T : Number> Iterable<T>.meanSquaredError(c: Double): Double {

    // The sum and count are gathered in one pass, so the Iterable is traversed only once.
    var sum = 0.0
    var count = 0L

    // Example: [1, 3] with c = 2 gives deltas -1 and 1, sum 2, count 2, and a result of 1.0.
    forEach { v ->
        val delta = v.toDouble() - c
        sum += delta * delta
        count += 1
    }

    // With no elements, sum is still 0.0 and is returned, which avoids a 0/0 NaN.
    return if (count == 0L) sum else sum / count
}
/**
 * This is infix, so `values rootMeanSquaredError 2.0` works; for [1, 3] it gives sqrt(1.0) = 1.0.
 */
infix fun <T : Number> Iterable<T>.rootMeanSquaredError(c: Double): Double = sqrt(meanSquaredError(c))


/** 分散 */
fun Iterable<Double>.variance         () = meanSquaredError(average())
/** 標準偏差 */
fun Iterable<Double>.standardDeviation() = sqrt(variance())


// of Size

/** 縦横比（幅 / 高さ）。縦尺が 0 である場合の対策入りです。 */
val Size.aspectRatio get() = when {
    // A zero height gives ratio 0.0, which the fitting functions treat like "no ratio" when
    // comparing.
    height == 0 -> .0
    else        -> width.toDouble() / height
}

/** [aspect] の縦横比を維持して、このサイズに内接するサイズを返します。 */
fun Size.inscribed(aspect: Double): Size = inscribedSize(width, height, aspect)
/** [aspect] の縦横比を維持して、このサイズに外接するサイズを返します。 */
fun Size.circumscribed(aspect: Double): Size = circumscribedSize(width, height, aspect)

/** [aspect] は、ゼロ以上が条件です。[aspect] の縦横比を維持して、
 * 指定のサイズにぎりぎり内接するサイズを返します。[aspect] が 0 の場合は、指定のサイズを返します。 */
fun inscribedSize(width: Int, height: Int, aspect: Double): Size {

    // 縦横比を取得
    val selfAR = when {
        // With height 0, selfAR is 0, so any positive aspect takes the keep-width branch: Size(w,
        // round(w / aspect)).
        height == 0 -> .0
        else        -> width.toDouble() / height
    }

    return when {
        // 縦横比の指定が無ければそのまま
        aspect == .0 -> Size(width, height)
        // A target wider than the box keeps the width. For 1920x1080 (about 1.78) and aspect 2.0,
        // the result is Size(1920, 960); for aspect 1.0 the else branch gives Size(1080, 1080).
        aspect >  selfAR -> {
            // 元の横幅を維持する
            Size(width, (width / aspect).roundToInt())
        }
        else -> {
            // 元の縦幅を維持する
            Size((height * aspect).roundToInt(), height)
        }
    }
}
/** [aspect] は、ゼロ以上が条件です。[aspect] の縦横比を維持して、
 * 指定のサイズにぎりぎり外接するサイズを返します。[aspect] が 0 の場合は、指定のサイズを返します。 */
fun circumscribedSize(width: Int, height: Int, aspect: Double): Size {

    // 縦横比を取得
    val selfAR = when {
        height == 0 -> .0
        else        -> width.toDouble() / height
    }

    return when {
        // 縦横比の指定が無ければそのまま
        aspect == .0 -> Size(width, height)
        // The comparison is reversed from inscribedSize, so the result covers the box. For
        // 1920x1080 and aspect 1.0, the result is Size(1920, 1920); for aspect 2.0 it is
        // Size(2160, 1080).
        aspect <  selfAR -> {
            // 元の横幅を維持する
            Size(width, (width / aspect).roundToInt())
        }
        else -> {
            // 元の縦幅を維持する
            Size((height * aspect).roundToInt(), height)
        }
    }
}



// of SizeF

/** 縦横比（幅 / 高さ）。縦尺が 0 である場合の対策入りです。 */
val SizeF.aspectRatio get() = when {
    // The float variant guards only an exact 0F height.
    height == 0F -> 0F
    else         -> width / height
}
/** [aspect] の縦横比を維持して、このサイズに内接するサイズを返します。 */
fun SizeF.inscribed(aspect: Float): SizeF = inscribedSize(width, height, aspect)
/** [aspect] の縦横比を維持して、このサイズに外接するサイズを返します。 */
fun SizeF.circumscribed(aspect: Float): SizeF = circumscribedSize(width, height, aspect)

/** [aspect] は、ゼロ以上が条件です。[aspect] の縦横比を維持して、
 * 指定のサイズにぎりぎり内接するサイズを返します。[aspect] が 0 の場合は、指定のサイズを返します。 */
fun inscribedSize(width: Float, height: Float, aspect: Float): SizeF {

    // 縦横比を取得
    val selfAR = when {
        height == 0F -> 0F
        else         -> width / height
    }

    return when {
        // 縦横比の指定が無ければそのまま
        aspect == 0F -> SizeF(width, height)
        // The float results are not rounded: for 4x3 and aspect 2F, the result is SizeF(4, 2).
        aspect >  selfAR -> {
            // 元の横幅を維持する
            SizeF(width, width / aspect)
        }
        else -> {
            // 元の縦幅を維持する
            SizeF(aspect * height, height)
        }
    }
}
/** [aspect] は、ゼロ以上が条件です。[aspect] の縦横比を維持して、
 * 指定のサイズにぎりぎり外接するサイズを返します。[aspect] が 0 の場合は、指定のサイズを返します。 */
fun circumscribedSize(width: Float, height: Float, aspect: Float): SizeF {

    // 縦横比を取得
    val selfAR = when {
        height == 0F -> 0F
        else         -> width / height
    }

    return when {
        // 縦横比の指定が無ければそのまま
        aspect == 0F -> SizeF(width, height)
        // For 4x3 and aspect 1F, the result is SizeF(4, 4); for 4x3 and aspect 2F, the else branch
        // gives SizeF(6, 3).
        aspect <  selfAR -> {
            // 元の横幅を維持する
            SizeF(width, width / aspect)
        }
        else -> {
            // 元の縦幅を維持する
            SizeF(aspect * height, height)
        }
    }
}



// of Range

val IntProgression.length: Int get() = last - first + 1
/**
 * This measures the inclusive span from first to last and ignores the step: (0L..10L step
 * 2).length is 11.
 */
val LongProgression.length: Long get() = last - first + 1



// of Region

val Rect.size get() = Size(width(), height())

/** 自身の中心を中心に、[aspect] の縦横比を維持して、自身に内接する大きさに設定する。
 * @return 自身 */
fun Rect.inscribe(aspect: Double): Rect = inscribe(this, aspect)
/** [rect] の中心を中心に、[aspect] の縦横比を維持して、[rect] に内接する大きさを自身に設定する。
 * @return 自身 */
fun Rect.inscribe(rect: Rect, aspect: Double): Rect
        = setByCenter(rect.centerX(), rect.centerY(), inscribedSize(rect.width(), rect.height(), aspect))
/** 自身の中心を中心に、[aspect] の縦横比を維持して、自身に外接する大きさに設定する。
 * @return 自身 */
fun Rect.circumscribe(aspect: Double): Rect = circumscribe(this, aspect)
/** [rect] の中心を中心に、[aspect] の縦横比を維持して、[rect] に外接する大きさを自身に設定する。
 * @return 自身 */
fun Rect.circumscribe(rect: Rect, aspect: Double): Rect
        = setByCenter(rect.centerX(), rect.centerY(), circumscribedSize(rect.width(), rect.height(), aspect))

/** [rect] の各辺を自身の範囲内に制限した [Rect] を返します。 */
fun Rect.clamp(rect: Rect): Rect = Rect(
    clamp(rect.left, left, right),
    clamp(rect.top, top, bottom),
    clamp(rect.right, left, right),
    clamp(rect.bottom, top, bottom)
)

/**
 * 自身の中心点から、サイズ配置を指定します。
 * @return 自身
 */
fun Rect.setByCenter(cx: Int, cy: Int, width: Int, height: Int): Rect
        = xywh(cx - width / 2, cy - height / 2, width, height)
/**
 * 自身の中心点から、サイズ配置を指定します。
 * @return 自身
 */
fun Rect.setByCenter(cx: Int, cy: Int, size: Size): Rect
        = setByCenter(cx, cy, size.width, size.height)
/**
 * 自身に、サイズ配置を指定します。
 * @return 自身
 */
fun Rect.xywh(x: Int, y: Int, width: Int, height: Int): Rect {
    set(x, y, x + width, y + height)
    // Returning the receiver lets setByCenter, inscribe and circumscribe hand back the same
    // mutated Rect.
    return this
}
/** x, y, 幅, 高さから [Rect] を作成します。 */
fun createRectByXYWH(x: Int, y: Int, width: Int, height: Int): Rect = Rect(x, y, width + x, height + y)
/** 中心点と幅, 高さから [Rect] を作成します。 */
fun createRectByCenter(cx: Int, cy: Int, width: Int, height: Int): Rect = createRectByXYWH(cx - width / 2, cy - height / 2, width, height)


/**
 * A new SizeF is built on each access, so changing the RectF later does not affect a size already
 * read.
 */
val RectF.size get() = SizeF(width(), height())

/** 自身の中心を中心に、[aspect] の縦横比を維持して、自身に内接する大きさに設定する。
 * @return 自身 */
fun RectF.inscribe(aspect: Float): RectF = inscribe(this, aspect)
/** 自身の中心を中心に、[aspect] の縦横比を維持して、自身に外接する大きさに設定する。
 * @return 自身 */
fun RectF.circumscribe(aspect: Float): RectF = circumscribe(this, aspect)
/** [rect] の中心を中心に、[aspect] の縦横比を維持して、[rect] に内接する大きさを自身に設定する。
 * @return 自身 */
fun RectF.inscribe(rect: RectF, aspect: Float): RectF
        = setByCenter(rect.centerX(), rect.centerY(), inscribedSize(rect.width(), rect.height(), aspect))
/** [rect] の中心を中心に、[aspect] の縦横比を維持して、[rect] に外接する大きさを自身に設定する。
 * @return 自身 */
fun RectF.circumscribe(rect: RectF, aspect: Float): RectF
        = setByCenter(rect.centerX(), rect.centerY(), circumscribedSize(rect.width(), rect.height(), aspect))
/**
 * 自身の中心点から、サイズ配置を指定します。
 * @return 自身
 */
fun RectF.setByCenter(cx: Float, cy: Float, width: Float, height: Float): RectF
        = xywh(cx - width / 2, cy - height / 2, width, height)
/**
 * 自身の中心点から、サイズ配置を指定します。
 * @return 自身
 */
fun RectF.setByCenter(cx: Float, cy: Float, size: SizeF): RectF
        = setByCenter(cx, cy, size.width, size.height)
/**
 * 自身に、サイズ配置を指定します。
 * @return 自身
 */
fun RectF.xywh(x: Float, y: Float, width: Float, height: Float): RectF {
    set(x, y, x + width, y + height)
    // Because the receiver is returned, `RectF.inscribe(aspect)` can pass itself as `rect`: the
    // centre and size are read before set overwrites the edges.
    return this
}
/** x, y, 幅, 高さから [RectF] を作成します。 */
fun createRectByXYWH(x: Float, y: Float, width: Float, height: Float): RectF = RectF(x, y, width + x, height + y)
/** 中心点と幅, 高さから [RectF] を作成します。 */
fun createRectByCenter(cx: Float, cy: Float, width: Float, height: Float): RectF = createRectByXYWH(cx - width / 2, cy - height / 2, width, height)



/** [x] 〜 [y] 間を [a] で線形補間（ＬＥＲＰ）します。
 * [a] が 0.0 のとき [x]、1.0 のとき [y] を返します。範囲外の [a] は制限されません。 */
fun mix (x: Double, y: Double, a: Double) = (y - x) * a + x
/**
 * This lets lerp mix Int edges with Float ratios in Double precision: mix(10, 110, 0.5F) gives
 * 60.0.
 */
fun mix (x: Number, y: Number, a: Number) = mix(x.toDouble(), y.toDouble(), a.toDouble())


/** [a] の各辺を割合として、自身の left 〜 right, top 〜 bottom 間を線形補間（ＬＥＲＰ）した [RectF] を返します。 */
fun Rect.lerp(a: RectF) = RectF(
    mix(left, right, a.left).toFloat(),
    mix(top, bottom, a.top).toFloat(),
    mix(left, right, a.right).toFloat(),
    mix(top, bottom, a.bottom).toFloat()
)
/** [a] の各辺を割合として、自身の left 〜 right, top 〜 bottom 間を線形補間（ＬＥＲＰ）した [RectF] を返します。 */
fun RectF.lerp(a: RectF) = RectF(
    mix(left, right, a.left).toFloat(),
    mix(top, bottom, a.top).toFloat(),
    mix(left, right, a.right).toFloat(),
    mix(top, bottom, a.bottom).toFloat()
)


// of Point

operator fun PointF.plus(p: PointF) = PointF(x + p.x, y + p.y)
/**
 * Each operator returns a new PointF and leaves both operands unchanged.
 */
operator fun PointF.minus(p: PointF) = PointF(x - p.x, y - p.y)
operator fun PointF.times(c: Float) = PointF(x * c, y * c)
/**
 * Float division by 0F yields infinite or NaN coordinates rather than throwing.
 */
operator fun PointF.div(c: Float) = PointF(x / c, y / c)

/**
 * RectF.round rounds each edge to the nearest integer into a fresh Rect.
 */
val RectF.rounded get() = Rect().also { round(it) }
/**
 * roundOut floors left and top and ceils right and bottom, so the Rect always contains the RectF.
 */
val RectF.roundedOut get() = Rect().also { roundOut(it) }


// of Long

/** 範囲内に修正 */
fun LongRange.clamp(v: Long): Long = clamp(v, first, last)

/** ステップに合わせたうえで、範囲内に修正 */
fun LongProgression.clamp(v: Long): Long = clamp((v - first) / step * step + first, first, last)
