/*
 * Keeps a MutableLiveData that starts with no value; the SavedStateHandle passed in is not stored.
 */
package app.playlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SavedStateViewModel extends ViewModel {
    public final MutableLiveData liveData = new MutableLiveData();

    public SavedStateViewModel(SavedStateHandle handle) {
    }
}
