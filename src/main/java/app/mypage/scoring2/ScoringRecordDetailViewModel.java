package app.mypage.scoring2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l0_2;

import com.google.android.gms.internal.play_billing.i2_2;

import qi.j_2;

/**
 * Holds the state of the scoring record detail screen. There are separate l0_2 holders for status,
 * error, histories, the detail result, the selected scoring and update events, and the
 * SavedStateHandle it is given is kept as well. The click listener's load and remove jobs receive
 * this view model.
 */
public final class ScoringRecordDetailViewModel extends ViewModel {
    public final l0_2 detailResult;
    public final l0_2 error;
    public final l0_2 histories;
    public final SavedStateHandle savedStateHandle;
    public final l0_2 selectedScoring;
    public final l0_2 status;
    public final l0_2 updateEvent;

    public ScoringRecordDetailViewModel(SavedStateHandle stateHandle) {
        j_2.x(stateHandle, "handle");
        this.savedStateHandle = stateHandle;
        this.status = new l0_2();
        this.error = new l0_2();
        this.histories = new l0_2();
        this.detailResult = new l0_2();
        // Unlike the other holders, this one is built through i2_2.d with a null starting value.
        this.selectedScoring = i2_2.d(null);
        this.updateEvent = new l0_2();
    }
}
