/*
 * One checked-change listener class that serves two radio groups, with mode choosing the behavior.
 * Mode 0 turns a pick on the favorites page into a selectOption call with the matching option, and
 * any other mode sends a sing-guide analytics event from the music detail screen. target and
 * binding hold different types per mode, so the constructor arguments must match the mode.
 */
package favorites;

import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.ranking.SongSetViewBinding;
import jp.co.renbezo.karaokejoysound.ui.search.music.detail.SearchMusicDetailFragment;
import jp.co.renbezo.karaokeplus.databinding.FragmentMyPageFavoriteBinding;
import com.google.android.gms.internal.play_billing.f3_2;
import kotlin.jvm.internal.Intrinsics;
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Mode 0 expects target to be a FragmentMyPageFavoriteBinding and binding a MyPageFavoriteFragment;
     * any other mode expects a SearchMusicDetailFragment and its SongSetViewBinding, and a
     * mismatched pair fails at the casts with ClassCastException.
     */
    public final int mode;
    public final Object target;
    public final Object binding;

    public RadioCheckedListener(Object obj, int i, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.binding = obj2;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (this.mode) {
            case 0: {
                FragmentMyPageFavoriteBinding playlistBinding = (FragmentMyPageFavoriteBinding) this.target;
                MyPageFavoriteFragment favoriteFragment = (MyPageFavoriteFragment) this.binding;
                Intrinsics.checkNotNullParameter(playlistBinding, "$this_with");
                Intrinsics.checkNotNullParameter(favoriteFragment, "this$0");
                // The checked id is compared with each button's view id; an id that matches
                // neither, such as -1 when RadioGroup clears its selection, changes nothing.
                if (i == ((AppCompatRadioButton) playlistBinding.myPageFavoriteOrderRegistration).getId()) {
                    favoriteFragment.showItems(favoriteFragment.getSongItems());
                } else if (i == ((AppCompatRadioButton) playlistBinding.myPageFavoriteOrderArtist).getId()) {
                    favoriteFragment.showItems(favoriteFragment.getArtistsItems());
                }
                return;
            }
            default: {
                SearchMusicDetailFragment fragment = (SearchMusicDetailFragment) this.target;
                SongSetViewBinding dialogBinding = (SongSetViewBinding) this.binding;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogBinding, "$this_with");
                // No event is tracked while the fragment's musicDetail is null.
                if (fragment.getMusicDetail() != null) {
                    AnalyticsTracker tracker;
                    AnalyticsEvents singGuide;
                    if (i == ((AppCompatRadioButton) dialogBinding.getSongSetGuideRadioButtonNothing()).getId()) {
                        // The tracker comes from f3_2.w; if it returns null, the method returns
                        // without tracking anything.
                        tracker = f3_2.w(fragment.requireActivity());
                        if (tracker == null) {
                            return;
                        }
                        singGuide = AnalyticsEvents.singGuideNone;
                    } else if (i == ((AppCompatRadioButton) dialogBinding.getSongSetGuideRadioButtonMelody()).getId()) {
                        tracker = f3_2.w(fragment.requireActivity());
                        if (tracker == null) {
                            return;
                        }
                        singGuide = AnalyticsEvents.singGuidemelody;
                    } else {
                        // An id that matches none of the three sing-guide buttons returns without
                        // tracking.
                        if (i != ((AppCompatRadioButton) dialogBinding.getSongSetGuideRadioButtonVocal()).getId()) {
                            return;
                        }
                        tracker = f3_2.w(fragment.requireActivity());
                        if (tracker == null) {
                            return;
                        }
                        singGuide = AnalyticsEvents.singGuidevocal;
                    }
                    // Exactly one event is sent per matched button, always with a null second
                    // argument.
                    tracker.logEvent(singGuide, null);
                }
                return;
            }
        }
    }
}
