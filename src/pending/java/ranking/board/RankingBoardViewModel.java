/*
 * Keeps the saved state handle that RankingBoardClickListener reads the song number from, plus two
 * holders: data created empty and state created by i2_2.d with null.
 */
package ranking.board;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import com.google.android.gms.internal.play_billing.i2_2;

import kotlin.jvm.internal.Intrinsics;
public final class RankingBoardViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData data;
    public final MutableLiveData state;

    public RankingBoardViewModel(SavedStateHandle handle) {
        Intrinsics.x(handle, "handle");
        this.savedStateHandle = handle;
        MutableLiveData liveData = new MutableLiveData();
        this.data = liveData;
        this.state = i2_2.d(null);
    }
}
