package favorites;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
/**
 * ViewModel exposing two MutableLiveData holders, favoriteSongs and errors, which start with no
 * value; the SavedStateHandle is only null-checked and is not kept.
 */
public final class FavoritesViewModel extends ViewModel {
    public final MutableLiveData favoriteSongs = new MutableLiveData();
    public final MutableLiveData errors = new MutableLiveData();

    public FavoritesViewModel(SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "handle");
    }
}
