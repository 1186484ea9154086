/*
 * Handles taps on one row of the scoring record list, and one instance is made per row view. The
 * action code picks the job. Code 0 reads the tapped record, logs a screen view, and starts a
 * LoadScoringResult job on the fragment's view model. Any other code starts a RemoveScoringRecord
 * job for that row's position. Both paths reach the fragment through the adapter's FragmentHolder
 * and build the job from the view model and getAppComponent().
 */
package app.mypage.scoring2;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import com.google.android.gms.internal.play_billing.f3_2;

import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment;

import app.remote.ContentService;

import app.playback.AnalyticsTracker;
import app.playback.AnalyticsEvents;

import scoring.ScoreRecord;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ScoringRecordClickListener2 implements View.OnClickListener {
    /**
     * Is 0 for the row body and 1 for the remove label, as set up in ScoringRecordDetailAdapter.g.
     */
    public final int action;
    public final ScoringRecordDetailAdapter adapter;
    public final ScoringRecordViewHolder holder;

    public ScoringRecordClickListener2(ScoringRecordDetailAdapter scoringRecordDetailAdapter, ScoringRecordViewHolder scoringRecordViewHolder, int i) {
        this.action = i;
        this.adapter = scoringRecordDetailAdapter;
        this.holder = scoringRecordViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.action;
        ScoringRecordViewHolder scoringRecordViewHolder = this.holder;
        ScoringRecordDetailAdapter scoringRecordDetailAdapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(scoringRecordDetailAdapter, "this$0");
                Intrinsics.checkNotNullParameter(scoringRecordViewHolder, "$holder");
                // Uses the holder's position at tap time, not at bind time, so the record matches
                // the row's current place in adapter.items.
                if (scoringRecordViewHolder.getAdapterPosition() < 0) {
                    return;
                }
                ScoreRecord scoreRecord = (ScoreRecord) scoringRecordDetailAdapter.items.get(scoringRecordViewHolder.getAdapterPosition());
                FragmentHolder fragmentHolder = scoringRecordDetailAdapter.fragmentHolder;
                fragmentHolder.getClass();
                Intrinsics.checkNotNullParameter(scoreRecord, "data");
                MyPageScoringRecordDetailFragment myPageScoringRecordDetailFragment = fragmentHolder.fragment;
                AnalyticsTracker analyticsTracker = f3_2.w(myPageScoringRecordDetailFragment.requireActivity());
                // When no tracker is returned for the activity, nothing is logged, but the load
                // below still runs.
                if (analyticsTracker != null) {
                    analyticsTracker.logScreenView(AnalyticsEvents.tapScoringResults, null);
                }
                String str = scoreRecord.selSongNo;
                Integer num = scoreRecord.scoreId;
                // A record without a scoreId logs the tap and loads nothing.
                if (num != null) {
                    int iIntValue = num.intValue();
                    ScoringRecordDetailViewModel viewModel = myPageScoringRecordDetailFragment.getViewModel();
                    ContentService appComponent = myPageScoringRecordDetailFragment.getAppComponent();
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(str, "selSongNo");
                    // selSongNo and scoreId go to LoadScoringResult together with the view model,
                    // so the result lands on the same view model the fragment uses.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadScoringResult(appComponent, str, iIntValue, viewModel));
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(scoringRecordDetailAdapter, "this$0");
                Intrinsics.checkNotNullParameter(scoringRecordViewHolder, "$holder");
                int adapterPosition = scoringRecordViewHolder.getAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                FragmentHolder fragmentHolder2 = scoringRecordDetailAdapter.fragmentHolder;
                fragmentHolder2.getClass();
                MyPageScoringRecordDetailFragment myPageScoringRecordDetailFragment2 = fragmentHolder2.fragment;
                ScoringRecordDetailViewModel viewModel2 = myPageScoringRecordDetailFragment2.getViewModel();
                ContentService appComponent2 = myPageScoringRecordDetailFragment2.getAppComponent();
                // Reads from the fragment's items list rather than the adapter's, so the two lists
                // must hold the same record at this position.
                ScoreRecord scoreRecord2 = (ScoreRecord) myPageScoringRecordDetailFragment2.getItems().get(adapterPosition);
                viewModel2.getClass();
                Intrinsics.checkNotNullParameter(scoreRecord2, "data");
                // Passes the position along with the record, so the removal job knows which row it
                // concerns.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> ScoreRankDispatcherKt.scoreRankDispatcher(scoreRecord2, appComponent2, viewModel2, adapterPosition, cont));
                return;
        }
    }
}
