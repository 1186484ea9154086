/*
 * Routes player events, errors and pitch hits into the KaraokeScoreViewModel. Events are
 * dispatched by their EventType ordinal. The first two ordinals adjust playback settings directly,
 * the next three are posted to the score, pitch and rhythm observables, and any later ordinal is
 * dropped.
 */
package app.karaoke.playback;

import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.entity.EventInfo;
import jp.co.renbezo.karaokejoysound.entity.EventType;
import jp.co.renbezo.karaokejoysound.entity.PitchHitInfo;

import app.logger.Log2;
import app.logging.AppLogging;
import app.model.KaraokeErrorType;
import app.playback.StateTag;

public final class KaraokeEventListener implements StateTag {

    public final KaraokeScoreViewModel viewModel;

    public KaraokeEventListener(KaraokeScoreViewModel karaokeScoreViewModel) {
        this.viewModel = karaokeScoreViewModel;
    }

    @Override
    public void onEvent(EventInfo eventInfo) {
        Intrinsics.checkNotNullParameter(eventInfo, "eventInfo");
        EventType type = eventInfo.getType();
        // Dispatch depends on the enum's declaration order, so reordering the EventType constants
        // changes which handler each type reaches.
        int ordinal = type.ordinal();
        KaraokeScoreViewModel karaokeScoreViewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData liveData;
        switch (ordinal) {
            case 2:
                liveData = karaokeScoreViewModel.scoreLiveData;
                break;
            case 3:
                liveData = karaokeScoreViewModel.pitchLiveData;
                break;
            case 4:
                liveData = karaokeScoreViewModel.rhythmLiveData;
                break;
            case 0:
                {
                    // Ordinals 0 and 1 require a value; a null value throws before the view model
                    // is touched.
                    Integer value = eventInfo.getValue();
                    Intrinsics.checkNotNull(value);
                    karaokeScoreViewModel.setTempo(value);
                    return;
                }
            case 1:
                {
                    Integer value = eventInfo.getValue();
                    Intrinsics.checkNotNull(value);
                    karaokeScoreViewModel.setReverbLevel(value);
                    return;
                }
            default:
                return;
        }
        liveData.postValue(eventInfo);
    }

    /**
     * The exception's message is not passed on; observers only receive REX_PLAYER_ERROR on
     * karaokeResult.
     */
    @Override
    public void onError(Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        Log2 logger = AppLogging.logger;
        Object[] args = new Object[0];
        logger.getClass();
        Log2.debug(args);
        ex.getMessage();
        Log2.debug();
        this.viewModel.karaokeResult.postValue(KaraokeErrorType.REX_PLAYER_ERROR);
        Log2.debug();
    }

    /**
     * The pitch hit and its count are posted together as one PitchHitInfoWithCount on
     * vibratoLiveData; a null pitchHitInfo throws at getType first.
     */
    @Override
    public void onPitchHit(PitchHitInfo pitchHitInfo, int hitCount) {
        Log2 logger = AppLogging.logger;
        pitchHitInfo.getType().name();
        Object[] args = new Object[0];
        logger.getClass();
        Log2.debug(args);
        this.viewModel.vibratoLiveData.postValue(new PitchHitInfoWithCount(pitchHitInfo, hitCount));
    }
}
