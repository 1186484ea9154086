/*
 * Pairs a recording detail fragment with an int value; both are fixed at construction and never
 * change.
 */
package app.recording.detail;

import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment;

public final class FragmentIntPair {
    public final RecordingDetailFragment fragment;
    public final int value;

    public FragmentIntPair(RecordingDetailFragment recordingDetailFragment, int i) {
        this.fragment = recordingDetailFragment;
        this.value = i;
    }
}
