/*
 * Watches the new-playlist name field: the save button is enabled only while the name holds
 * something other than blanks. kind names the panel being watched; 1 is the create panel.
 */
package app.playlist

import android.text.Editable
import android.text.TextWatcher
import jp.co.renbezo.karaokeplus.databinding.LayoutPlaylistNewBinding

class NameTextWatcher(
    private val kind: Int,
    private val layout: LayoutPlaylistNewBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        layout.playlistSaveButton.isEnabled = !s.isNullOrBlank()
    }
}
