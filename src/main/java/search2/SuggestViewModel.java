/*
 * Keeps suggest screen state as LiveData: the query starts as an empty string and the suggestion
 * list starts as EmptyList.INSTANCE. Both values are set in the constructor before any observer can attach.
 */
package search2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import kotlin.collections.EmptyList;
/**
 * サジェストビューモデル.
 */
public final class SuggestViewModel extends ViewModel {
    public final MutableLiveData query;
    public final MutableLiveData suggestions;
    public final MutableLiveData liveSuggestions;

    public SuggestViewModel(SavedStateHandle handle) {
        MutableLiveData queryData = new MutableLiveData();
        queryData.setValue("");
        query = queryData;
        MutableLiveData suggestData = new MutableLiveData();
        suggestData.setValue(EmptyList.INSTANCE);
        suggestions = suggestData;
        // Points at the same object as suggestions, so observers of either field see the same
        // updates.
        liveSuggestions = suggestions;
    }
}
