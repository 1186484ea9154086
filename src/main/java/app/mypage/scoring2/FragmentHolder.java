/*
 * Wraps the scoring record detail fragment so the list adapter and its click listeners can reach
 * it through one shared reference.
 */
package app.mypage.scoring2;

import jp.co.renbezo.karaokejoysound.ui.mypage.pager.scoringrecord.detail.MyPageScoringRecordDetailFragment;

public final class FragmentHolder {
    public final MyPageScoringRecordDetailFragment fragment;

    public FragmentHolder(MyPageScoringRecordDetailFragment myPageScoringRecordDetailFragment) {
        this.fragment = myPageScoringRecordDetailFragment;
    }
}
