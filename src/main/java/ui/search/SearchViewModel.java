/*
 * A ViewModel for search that keeps the SavedStateHandle it is given. The constructor rejects a
 * null handle.
 */
package ui.search;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;

    public SearchViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
    }
}
