/*
 * Holds the playlist song screen's observable state as l0_2 holders and starts page loads. Every
 * holder is exposed under two field names that point to one instance, so a value set through one
 * is what observers of the other see. loadPage marks requestStatus as REQUESTING and then hands
 * the work to a FetchCountLauncher.
 */
package playlist.ui;

import androidx.lifecycle.e1_2;
import androidx.lifecycle.h1_2;
import androidx.lifecycle.l0_2;

import app.entry.LoadEvent;
import app.lockstate.BaseViewModel;
import app.model.RepeatMode;
import app.playback.PlaylistService;

public final class PlaylistSongViewModel2 extends BaseViewModel {
    public final PlaylistService disposables = new PlaylistService();
    public final l0_2 pendingStatus;
    public final l0_2 pendingStatusView;
    public final l0_2 playStatus;
    public final l0_2 playStatusView;
    public final l0_2 repeatEnabled;
    public final l0_2 repeatEnabledView;
    public final l0_2 repeatMode;
    public final l0_2 repeatModeView;
    public final l0_2 requestStatus;
    public final l0_2 scoringEnabled;
    public final l0_2 scoringEnabledView;
    public final l0_2 searchKeyword;
    public final l0_2 searchKeywordView;
    public final l0_2 searchResult;
    public final l0_2 searchResultView;
    public final l0_2 status;
    public final l0_2 uploadStatus;
    public final l0_2 uploadStatusView;
    public final l0_2 isAutoScroll;
    public final l0_2 isAutoScrollView;
    public final l0_2 isScoring;
    public final l0_2 isScoringView;

    public PlaylistSongViewModel2(e1_2 handle) {
        super(handle);
        qi.j_2.x(handle, "handle");
        // All four status holders start at LoadEvent.NONE; requestStatus shares its instance with
        // status rather than with a View-suffixed field.
        LoadEvent loadEvent = LoadEvent.NONE;
        l0_2 requestStatusData = new l0_2(loadEvent);
        this.requestStatus = requestStatusData;
        this.status = requestStatusData;
        l0_2 pendingStatusData = new l0_2(loadEvent);
        this.pendingStatus = pendingStatusData;
        this.pendingStatusView = pendingStatusData;
        l0_2 playStatusData = new l0_2(loadEvent);
        this.playStatus = playStatusData;
        this.playStatusView = playStatusData;
        l0_2 uploadStatusData = new l0_2(loadEvent);
        this.uploadStatus = uploadStatusData;
        this.uploadStatusView = uploadStatusData;
        // The search result and keyword holders are created with no initial value passed, unlike
        // every other holder here.
        l0_2 searchResultData = new l0_2();
        this.searchResult = searchResultData;
        this.searchResultView = searchResultData;
        l0_2 searchKeywordData = new l0_2();
        this.searchKeyword = searchKeywordData;
        this.searchKeywordView = searchKeywordData;
        // Initial states: scoringEnabled and isAutoScroll are TRUE, repeatEnabled and isScoring
        // are FALSE, and repeatMode is OFF. PlaylistSongClickListener2 negates the Boolean holders
        // by unboxing them, so none of them may be set to null.
        Boolean initialTrue = Boolean.TRUE;
        l0_2 scoringEnabledData = new l0_2(initialTrue);
        this.scoringEnabled = scoringEnabledData;
        this.scoringEnabledView = scoringEnabledData;
        Boolean initialFalse = Boolean.FALSE;
        l0_2 repeatEnabledData = new l0_2(initialFalse);
        this.repeatEnabled = repeatEnabledData;
        this.repeatEnabledView = repeatEnabledData;
        l0_2 autoScrollData = new l0_2(initialTrue);
        this.isAutoScroll = autoScrollData;
        this.isAutoScrollView = autoScrollData;
        l0_2 scoringData = new l0_2(initialFalse);
        this.isScoring = scoringData;
        this.isScoringView = scoringData;
        l0_2 repeatModeData = new l0_2(RepeatMode.OFF);
        this.repeatMode = repeatModeData;
        this.repeatModeView = repeatModeData;
    }

    public final void loadPage(int playlistId) {
        // REQUESTING is set before the launch, so observers see the request state before the fetch
        // begins; the launcher receives this view model and the playlistId.
        this.requestStatus.j(LoadEvent.REQUESTING);
        qi.j_2.C0(h1_2.f(this), null, new FetchCountLauncher(this, playlistId, null), 3);
    }
}
