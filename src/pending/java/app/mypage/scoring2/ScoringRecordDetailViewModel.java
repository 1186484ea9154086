package app.mypage.scoring2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
import com.google.android.gms.internal.play_billing.i2_2;

import qi.j_2;

/**
 * Holds the state of the scoring record detail screen. There are separate MutableLiveData holders for status,
 * error, histories, the detail result, the selected scoring and update events, and the
 * SavedStateHandle it is given is kept as well. The click listener's load and remove jobs receive
 * this view model.
 */
public final class ScoringRecordDetailViewModel extends ViewModel {
    public final MutableLiveData detailResult;
    public final MutableLiveData error;
    public final MutableLiveData histories;
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData selectedScoring;
    public final MutableLiveData status;
    public final MutableLiveData updateEvent;

    public ScoringRecordDetailViewModel(SavedStateHandle stateHandle) {
        j_2.x(stateHandle, "handle");
        this.savedStateHandle = stateHandle;
        this.status = new MutableLiveData();
        this.error = new MutableLiveData();
        this.histories = new MutableLiveData();
        this.detailResult = new MutableLiveData();
        // Unlike the other holders, this one is built through i2_2.d with a null starting value.
        this.selectedScoring = i2_2.d(null);
        this.updateEvent = new MutableLiveData();
    }
}
