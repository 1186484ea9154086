/*
 * Handles a long click by copying the billing fragment's text view contents to the clipboard as
 * plain text. It confirms the copy with a short Snackbar in the fragment's container.
 */
package app.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import jp.co.renbezo.karaokejoysound.ui.debug.DebugBillingFragment

class CopyTextOnLongClickListener(private val fragment: DebugBillingFragment): View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val f = fragment
        // Must only fire while the fragment's view binding is set, since the !! throws otherwise.
        val binding = f.binding!!
        val textView = binding.c as TextView
        // Blank text skips both the copy and the Snackbar.
        if (textView.text.isNotBlank()) {
            val cm = fragment.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cm.setPrimaryClip(ClipData.newPlainText("text", textView.text))
            Snackbar.make(binding.b, "コピーしました", Snackbar.LENGTH_SHORT).show()
        }
        // Returns true even when nothing was copied, so the long click is always consumed.
        return true
    }
}
