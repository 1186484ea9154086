/*
 * Keeps a MutableLiveData that starts with no value; the SavedStateHandle passed in is not stored.
 */
package app.playlist;

import androidx.lifecycle.MutableLiveData;
import app.karaoke.model.ProductsResponse;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

public final class SavedStateViewModel extends ViewModel {
    public final MutableLiveData<ProductsResponse> liveData = new MutableLiveData<>();

    public SavedStateViewModel(SavedStateHandle handle) {
    }
}
