/*
 * Reports the outcome of a recording request and a record-count lookup back to one of two view
 * models, chosen by mode: 0 means a KaraokeScoreViewModel and any other value a ScoreViewModel.
 * Success posts TRUE, failure posts FALSE, and a count result is passed on as it is; each path
 * logs before it posts.
 */
package app.karaoke.playback;

import kotlin.jvm.internal.Intrinsics;
import jp.co.renbezo.karaokejoysound.entity.ServiceError;

import app.lockstate.BaseViewModel;
import app.karaoke.model.GetCountRecordResponse;
import app.logger.Log2;
import app.logging.AppLogging;
import app.playback.RecordingCallback;
import app.remote.RecordCountCallback;

public final class ResultCallback implements RecordingCallback, RecordCountCallback {
    /**
     * Selects the target view-model type. It must match the runtime class of viewModel, or the
     * casts in every callback throw ClassCastException.
     */
    public final int mode;
    public final BaseViewModel viewModel;

    public ResultCallback(BaseViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    /**
     * The ServiceError content is not forwarded. Observers only see FALSE, on eventLiveData for
     * mode 0 or on recordingState otherwise.
     */
    @Override
    public void onError(ServiceError error) {
        int mode = this.mode;
        BaseViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0:
                new SessionRecordingCallback((KaraokeScoreViewModel) viewModel).onError(error);
                return;
            default:
                {
                    Intrinsics.checkNotNullParameter(error, "error");
                    Log2 logger = AppLogging.logger;
                    ServiceError defaultError = ServiceError.Companion.getDEFAULT();
                    Object[] args = new Object[0];
                    logger.getClass();
                    Log2.error(args);
                    ((ScoreViewModel) viewModel).recordingState.setValue(Boolean.FALSE);
                    return;
                }
        }
    }

    /**
     * Mirror of onError with TRUE, so success and failure for a given mode land on the same
     * observable.
     */
    @Override
    public void onSuccess() {
        int mode = this.mode;
        BaseViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0:
                new SessionRecordingCallback((KaraokeScoreViewModel) viewModel).onSuccess();
                return;
            default:
                {
                    Log2 logger = AppLogging.logger;
                    Object[] args = new Object[0];
                    logger.getClass();
                    Log2.debug(args);
                    ((ScoreViewModel) viewModel).recordingState.setValue(Boolean.TRUE);
                    return;
                }
        }
    }

    /**
     * result must be non-null, because its toString call throws NullPointerException before
     * anything is posted. Mode 0 delivers it to replayLiveData and other modes to progressState.
     */
    @Override
    public void onResult(GetCountRecordResponse result) {
        int mode = this.mode;
        BaseViewModel viewModel = this.viewModel;
        switch (mode) {
            case 0:
                new SessionRecordingCallback((KaraokeScoreViewModel) viewModel).onResult(result);
                return;
            default:
                {
                    Log2 logger = AppLogging.logger;
                    result.toString();
                    Object[] args = new Object[0];
                    logger.getClass();
                    Log2.debug(args);
                    ((ScoreViewModel) viewModel).progressState.setValue(result);
                    return;
                }
        }
    }
}
