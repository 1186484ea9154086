/*
 * Copies a counter value from a scoring event into one of three count labels on the fragment's
 * binding, chosen by mode: 0 for shakuri, 1 for vibrato and anything else for kobushi. Each mode
 * acts only when the event has the matching type and ignores all other types. Because it sets
 * TextView text, it has to run on the main thread.
 */
package app.karaoke.playback;

import kotlin.jvm.internal.Intrinsics;
import android.widget.TextView;

import jp.co.renbezo.karaokejoysound.entity.EventInfo;
import jp.co.renbezo.karaokejoysound.entity.EventType;

import databinding.FragmentKaraokeBinding;

public final class EventTextUpdater implements Runnable {
    /**
     * Picks both the target label and the only EventType that is accepted; an event of any other
     * type leaves every label unchanged.
     */
    public final int mode;
    public final KaraokeFragment fragment;
    public final EventInfo event;

    public EventTextUpdater(KaraokeFragment karaokeFragment, EventInfo eventInfo, int mode) {
        this.mode = mode;
        this.fragment = karaokeFragment;
        this.event = eventInfo;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        EventInfo eventInfo = this.event;
        KaraokeFragment karaokeFragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(karaokeFragment, "this$0");
                    int zero = KaraokeFragment.ZERO;
                    FragmentKaraokeBinding binding = karaokeFragment.getBinding();
                    EventType type = eventInfo.getType();
                    switch (type) {
                        case SHAKURI:
                            {
                                TextView shakuriText = (TextView) binding.shakuriCountText;
                                // A matching event must carry a value, or an exception is thrown
                                // before the label is set. The value replaces the label text
                                // rather than adding to it, so a value of 3 shows as "3".
                                Integer value = eventInfo.getValue();
                                Intrinsics.checkNotNull(value);
                                shakuriText.setText(String.valueOf(value.intValue()));
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
            case 1:
                {
                    Intrinsics.checkNotNullParameter(karaokeFragment, "this$0");
                    int zero = KaraokeFragment.ZERO;
                    FragmentKaraokeBinding binding = karaokeFragment.getBinding();
                    EventType type = eventInfo.getType();
                    switch (type) {
                        case VIBRATO:
                            {
                                // The same rule as the shakuri branch applies: the vibrato label
                                // is overwritten with the event's count, not incremented.
                                TextView vibratoText = (TextView) binding.vibratoCountText;
                                Integer value = eventInfo.getValue();
                                Intrinsics.checkNotNull(value);
                                vibratoText.setText(String.valueOf(value.intValue()));
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(karaokeFragment, "this$0");
                    int zero = KaraokeFragment.ZERO;
                    FragmentKaraokeBinding binding = karaokeFragment.getBinding();
                    EventType type = eventInfo.getType();
                    switch (type) {
                        case KOBUSHI:
                            {
                                // Any mode other than 0 and 1 lands here, so a mode of 2 and a
                                // mode of 7 both target kobushiCountText.
                                TextView kobushiText = (TextView) binding.kobushiCountText;
                                Integer value = eventInfo.getValue();
                                Intrinsics.checkNotNull(value);
                                kobushiText.setText(String.valueOf(value.intValue()));
                                break;
                            }
                        default:
                            break;
                    }
                    return;
                }
        }
    }
}
