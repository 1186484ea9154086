/*
 * Turns parts of a TextView's text into tappable links in one colour: link finds the first
 * occurrence of the given text and gives it a clickable span that runs the action with the tapped
 * view. Text that does not occur leaves the view unchanged.
 */
package app.playback

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.annotation.ColorInt
import app.purchase.plan.PlanActionHandler

class TextLinker(private val textView: TextView, @ColorInt private val linkColor: Int) {

    fun link(text: String, action: PlanActionHandler) {
        val spannable = SpannableString(textView.text)
        val start = spannable.indexOf(text)
        if (start < 0) return
        val end = start + text.length
        spannable.setSpan(ActionClickSpan(action), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(linkColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
