/*
 * Keeps the selected song number in a SavedStateHandle under the key SEL_SONG_NO, next to a
 * separate holder that the result listener updates together with the stored value. getSongNo casts
 * whatever is stored under that key to String.
 */
package app.search.actions;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
public final class SearchMusicDetailViewModel extends ViewModel {

    public final SavedStateHandle savedStateHandle;

    public final MutableLiveData songNoLiveData;

    public SearchMusicDetailViewModel(SavedStateHandle handle) {
        this.savedStateHandle = handle;
        this.songNoLiveData = new MutableLiveData();
    }

    public final String getSongNo() {
        return (String) this.savedStateHandle.get("SEL_SONG_NO");
    }
}
