/*
 * Wraps a recording detail fragment; RecordingDataListAdapter receives one as its listener.
 */
package app.recording.detail;

import jp.co.renbezo.karaokejoysound.ui.mypage.pager.recording.detail.RecordingDetailFragment;

public final class FragmentRef {
    public final RecordingDetailFragment fragment;

    public FragmentRef(RecordingDetailFragment recordingDetailFragment) {
        this.fragment = recordingDetailFragment;
    }
}
