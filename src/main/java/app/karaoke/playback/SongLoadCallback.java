/*
 * Handles the result of a song selection by loading the chosen recording's event file into a
 * ReplayTrack and storing its judgement info as the view model's phraseList. The record is found
 * by the selection's uid. A null selection, or a record without an event file, leaves the view
 * model unchanged.
 */
package app.karaoke.playback;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo;

import app.logger.Log2;
import app.logging.AppLogging;
import app.model.KaraokeStatus;
import app.playback.ReplayTrack;
import app.recording.RecListInfo;
import recsong.RecSongFindListener;

public final class SongLoadCallback implements RecSongFindListener {

    public final KaraokeScoreViewModel viewModel;

    public final Context context;

    public SongLoadCallback(KaraokeScoreViewModel karaokeScoreViewModel, Context context) {
        this.viewModel = karaokeScoreViewModel;
        this.context = context;
    }

    /**
     * Reset has no effect, so any previously stored phraseList is kept.
     */
    @Override
    public final void onError() {
    }

    @Override
    public final void onFound(RecListInfo recListInfo) {
        boolean guideOff;
        if (recListInfo != null) {
            Log2 logger = AppLogging.logger;
            Object[] args = new Object[0];
            logger.getClass();
            Log2.debug(args);
            JoysoundPlusApp app = JoysoundPlusApp.instance;
            String eventFilePath = JoysoundPlusApp.Companion.getDatabase().getDao().findByUid(recListInfo.uid).eventData;
            if (eventFilePath != null) {
                Log2.debug();
                KaraokeScoreViewModel karaokeScoreViewModel = this.viewModel;
                // _karaokeStatus and _karaokeInfo must already be set on the view model; if either
                // is missing, an exception is thrown instead of loading.
                KaraokeStatus karaokeStatus = karaokeScoreViewModel._karaokeStatus;
                if (karaokeStatus == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_karaokeStatus");
                    throw null;
                }
                KaraokeInfo karaokeInfo = karaokeScoreViewModel._karaokeInfo;
                if (karaokeInfo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_karaokeInfo");
                    throw null;
                }
                if (Intrinsics.areEqual(karaokeInfo.guideOff, Boolean.TRUE)) {
                    guideOff = true;
                } else {
                    guideOff = false;
                }
                // The track is built from the current status and a guide flag derived from
                // karaokeInfo.guideOff before its JSON event file is read.
                ReplayTrack replayTrack = new ReplayTrack(karaokeStatus, guideOff);
                replayTrack.loadFromJson(this.context, eventFilePath);
                // Only judgementInfos is kept; the ReplayTrack itself is not stored anywhere.
                karaokeScoreViewModel.phraseList = replayTrack.judgementInfos;
            }
        }
    }
}
