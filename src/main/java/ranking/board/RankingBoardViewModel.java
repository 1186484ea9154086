/*
 * Keeps the saved state handle that RankingBoardClickListener reads the song number from, plus two
 * holders: data created empty and state created by new MutableLiveData(null).
 */
package ranking.board;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
public final class RankingBoardViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData data;
    public final MutableLiveData state;

    public RankingBoardViewModel(SavedStateHandle handle) {
        Intrinsics.checkNotNullParameter(handle, "handle");
        this.savedStateHandle = handle;
        MutableLiveData liveData = new MutableLiveData();
        this.data = liveData;
        this.state = new MutableLiveData(null);
    }
}
