/*
 * Keeps the saved state handle that RankingBoardClickListener reads the song number from, plus two
 * holders: data created empty and state created by i2_2.d with null.
 */
package ranking.board;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n1_2;

import com.google.android.gms.internal.play_billing.i2_2;

import qi.Intrinsics;

public final class RankingBoardViewModel extends n1_2 {
    public final e1_2 savedStateHandle;
    public final l0_2 data;
    public final l0_2 state;

    public RankingBoardViewModel(e1_2 handle) {
        Intrinsics.x(handle, "handle");
        this.savedStateHandle = handle;
        l0_2 liveData = new l0_2();
        this.data = liveData;
        this.state = i2_2.d(null);
    }
}
