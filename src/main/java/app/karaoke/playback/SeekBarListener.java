/*
 * Drives karaoke seeking from a SeekBar whose progress counts seconds. Each change refreshes the
 * controls and the time text, touching the bar pauses playback, and releasing it seeks both the
 * player engine and the replay event track. Outside recording, the released position is treated as
 * tempo-adjusted time and converted back to event time, using the track's TEMPO control events,
 * before both seeks. The start and the stop of a drag each log an analytics screen view.
 */
package app.karaoke.playback;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import android.widget.SeekBar;

import com.google.android.gms.internal.play_billing.f3_2;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.renbezo.karaokejoysound.entity.EventInfo;
import jp.co.renbezo.karaokejoysound.entity.EventType;
import jp.co.renbezo.karaokejoysound.util.KaraokePlayer;

import app.logger.Log2;
import app.logging.AppLogging;
import app.model.KaraokeStatus;
import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playback.ReplayTrack;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final KaraokeFragment fragment;

    public SeekBarListener(KaraokeFragment karaokeFragment) {
        this.fragment = karaokeFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int zero = KaraokeFragment.ZERO;
        KaraokeFragment karaokeFragment = this.fragment;
        karaokeFragment.animateControls(0L, true);
        KaraokeFragment.updateTimeText(karaokeFragment, seekBar.getProgress(), seekBar.getMax());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int zero = KaraokeFragment.ZERO;
        KaraokeFragment karaokeFragment = this.fragment;
        karaokeFragment.animateControls(0L, true);
        AnalyticsTracker tracker = f3_2.w(karaokeFragment.requireActivity());
        if (tracker != null) {
            tracker.logScreenView(AnalyticsEvents.seekStop, null);
        }
        KaraokeScoreViewModel viewModel = karaokeFragment.getViewModel3();
        // Pausing needs a REX player view model. Without one, the drag still logs but nothing is
        // paused, and onStopTrackingTouch likewise skips every seek.
        if (viewModel._rexPlayerViewModel != null) {
            Log2 logger = AppLogging.logger;
            Object[] args = new Object[0];
            logger.getClass();
            Log2.debug(args);
            viewModel.isPaused().setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int zero = KaraokeFragment.ZERO;
        KaraokeFragment karaokeFragment = this.fragment;
        karaokeFragment.animateControls(0L, true);
        AnalyticsTracker tracker = f3_2.w(karaokeFragment.requireActivity());
        if (tracker != null) {
            tracker.logScreenView(AnalyticsEvents.seekBackfoward, null);
        }
        KaraokeScoreViewModel viewModel = karaokeFragment.getViewModel3();
        float progress = seekBar.getProgress();
        if (viewModel._rexPlayerViewModel != null) {
            KaraokeStatus karaokeStatus = viewModel._karaokeStatus;
            if (karaokeStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_karaokeStatus");
                throw null;
            }
            // While recording, the engine is seeked with the raw progress and 0 as the second
            // argument, and the event track is left where it is.
            if (karaokeStatus == KaraokeStatus.RECORDING) {
                KaraokePlayer player = viewModel._karaokePlayerEngine;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_karaokePlayerEngine");
                    throw null;
                }
                player.seek(progress, 0.0f);
            } else {
                // Map the seek position onto song time, scaling each section by the tempo in force
                int targetMs = MathKt.roundToInt(progress * 1000.0f);
                ReplayTrack replayTrack = viewModel._karaokeEventManager;
                if (replayTrack == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_karaokeEventManager");
                    throw null;
                }
                Iterable events = (Iterable) replayTrack.getControlEvents();
                ArrayList tempoEvents = new ArrayList();
                for (Object event : events) {
                    if (((EventInfo) event).getType() == EventType.TEMPO) {
                        tempoEvents.add(event);
                    }
                }
                // With no tempo events, targetMs stays at progress * 1000. Otherwise the sections
                // between tempo events are walked in iteration order; a section's played length is
                // its event-time length times (tempo * 5 + 100) / 100, using the tempo from the
                // previous event, or 0 before the first.
                if (!tempoEvents.isEmpty()) {
                    Iterator iterator = tempoEvents.iterator();
                    int lastTime = 0;
                    int tempoValue = 0;
                    int scaledMs = 0;
                    int sourceMs = 0;
                    boolean found = false;
                    while (iterator.hasNext()) {
                        EventInfo eventInfo = (EventInfo) iterator.next();
                        int sectionMs = eventInfo.getTime_pVg5ArA() - lastTime;
                        int scaledSectionMs = MathKt.roundToInt((float) Integer.toUnsignedLong(sectionMs) * ((tempoValue * 5.0f + 100.0f) / 100.0f));
                        int nextScaledMs = scaledMs + scaledSectionMs;
                        // Unsigned comparison of the times
                        if (Integer.compare(nextScaledMs ^ Integer.MIN_VALUE, Integer.MIN_VALUE ^ targetMs) >= 0) {
                            // Worked case: events at 10000 ms (value 2) and at 30000 ms, with a
                            // target of 20000. The first section plays 10000 ms unscaled. The
                            // second lasts 20000 ms at factor 1.1, so it plays 22000 ms. The
                            // target lies 10000 ms into it, so 10000/22000 of 20000, about 9091,
                            // is added, giving 19091 ms.
                            float sectionLength = (float) Integer.toUnsignedLong(sectionMs);
                            if (scaledSectionMs != 0) {
                                sourceMs += MathKt.roundToInt((float) Integer.toUnsignedLong(targetMs - scaledMs) / (float) Integer.toUnsignedLong(scaledSectionMs) * sectionLength);
                            }
                            found = true;
                            break;
                        }
                        sourceMs += sectionMs;
                        lastTime = eventInfo.getTime_pVg5ArA();
                        Number value = eventInfo.getValue();
                        if (value != null) {
                            tempoValue = value.intValue();
                        }
                        scaledMs = nextScaledMs;
                    }
                    // Past the last tempo event, the remainder is divided by the final factor
                    // instead. With tempo 2 and 1100 ms left, 1000 ms is added to sourceMs.
                    if (!found) {
                        targetMs = MathKt.roundToInt((float) Integer.toUnsignedLong(targetMs - scaledMs) * (100.0f / (tempoValue * 5.0f + 100.0f))) + sourceMs;
                    } else {
                        targetMs = sourceMs;
                    }
                }
                KaraokePlayer player = viewModel._karaokePlayerEngine;
                if (player == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_karaokePlayerEngine");
                    throw null;
                }
                // The engine and the event track are both moved to the converted time; the engine
                // gets it in seconds, alongside the raw progress.
                player.seek(progress, (float) Integer.toUnsignedLong(targetMs) / 1000.0f);
                ReplayTrack eventManager = viewModel._karaokeEventManager;
                if (eventManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_karaokeEventManager");
                    throw null;
                }
                eventManager.seek(targetMs);
            }
        }
    }
}
