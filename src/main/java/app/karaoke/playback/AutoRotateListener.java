/*
 * Converts orientation sensor readings into requested screen orientations for a KaraokeFragment,
 * acting only while system auto-rotate is on and at most once per 500 ms. Readings near 90 degrees
 * request reverse landscape, readings near 270 request landscape and readings near 0 request
 * portrait. The angle applied is stored in the fragment's lastOrientation, which the next reading
 * compares against. Each applied rotation logs a tapRotation screen view when a tracker is
 * available.
 */
package app.karaoke.playback;

import android.app.Activity;
import android.provider.Settings;
import android.view.OrientationEventListener;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.play_billing.f3_2;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;

public final class AutoRotateListener extends OrientationEventListener {

    /**
     * Epoch milliseconds of the last reading that passed the auto-rotate and 500 ms checks;
     * because it starts at 0, the first reading is never throttled. It is refreshed even when a
     * reading such as 45 degrees changes nothing, so such a reading still restarts the 500 ms
     * wait.
     */
    public long lastChangeTime;
    public final KaraokeFragment fragment;

    public AutoRotateListener(KaraokeFragment karaokeFragment, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.fragment = karaokeFragment;
    }

    @Override
    public final void onOrientationChanged(int orientationDeg) {
        // Settings.System.getInt throws the checked SettingNotFoundException when the setting is
        // missing, and requireActivity throws when the fragment is detached; the catch rethrows
        // either of them unchanged through sneakyThrow.
        try {
            KaraokeFragment karaokeFragment = this.fragment;
            // Only follow the sensor while the system auto-rotate setting is on
            if (Settings.System.getInt(karaokeFragment.requireActivity().getContentResolver(), "accelerometer_rotation") == 1) {
                long currentTimeMillis = System.currentTimeMillis();
                // Ignore changes that arrive within 500 ms of the last handled one
                if (currentTimeMillis - this.lastChangeTime < 500) {
                    return;
                }
                int previousOrientation = karaokeFragment.lastOrientation;
                // -1 is OrientationEventListener.ORIENTATION_UNKNOWN, reported when the device
                // lies flat; it clears the stored angle without requesting any orientation.
                if (orientationDeg == -1) {
                    karaokeFragment.lastOrientation = -1;
                } else if (orientationDeg < 350 && orientationDeg > 10) {
                    if (80 <= orientationDeg && orientationDeg < 101) {
                        Activity activity6 = karaokeFragment.getActivity();
                        if (activity6 == null || activity6.getRequestedOrientation() != 1 || previousOrientation != 90) {
                            int currentOrientation = karaokeFragment.lastOrientation;
                            if (currentOrientation != 90) {
                                // A stored -2 or -3 blocks the rotation and leaves -3 stored;
                                // otherwise 90 is stored and reverse landscape (8) is requested.
                                // For example, with 0 stored and a reading of 92 while the
                                // activity requests portrait, reverse landscape is requested and
                                // 90 is stored.
                                int blockedOrientation = -3;
                                if (currentOrientation != -2 && currentOrientation != -3) {
                                    karaokeFragment.lastOrientation = 90;
                                    Activity activity7 = karaokeFragment.getActivity();
                                    if (activity7 != null) {
                                        activity7.setRequestedOrientation(8);
                                    }
                                    AnalyticsTracker tracker = f3_2.w(karaokeFragment.requireActivity());
                                    if (tracker != null) {
                                        tracker.logScreenView(AnalyticsEvents.tapRotation, null);
                                    }
                                } else {
                                    karaokeFragment.lastOrientation = blockedOrientation;
                                }
                            }
                        }
                    } else if (260 <= orientationDeg && orientationDeg < 281) {
                        Activity activity8 = karaokeFragment.getActivity();
                        if (activity8 == null || activity8.getRequestedOrientation() != 1 || previousOrientation != 270) {
                            int currentOrientation = karaokeFragment.lastOrientation;
                            if (currentOrientation != 270) {
                                // Mirror of the 90-degree case: a stored -2 or -4 stores -4,
                                // otherwise 270 is stored and landscape (0) is requested.
                                int blockedOrientation = -4;
                                if (currentOrientation != -2 && currentOrientation != -4) {
                                    karaokeFragment.lastOrientation = 270;
                                    Activity activity9 = karaokeFragment.getActivity();
                                    if (activity9 != null) {
                                        activity9.setRequestedOrientation(0);
                                    }
                                    AnalyticsTracker tracker = f3_2.w(karaokeFragment.requireActivity());
                                    if (tracker != null) {
                                        tracker.logScreenView(AnalyticsEvents.tapRotation, null);
                                    }
                                } else {
                                    karaokeFragment.lastOrientation = blockedOrientation;
                                }
                            }
                        }
                    }
                } else {
                    // Upright readings are ignored while 0 is stored and the activity requests
                    // landscape (0), reverse landscape (8) or sensor landscape (6); otherwise,
                    // unless 0 is already stored, portrait (1) is requested and 0 is stored.
                    Activity activity2 = karaokeFragment.getActivity();
                    if (activity2 == null || 0 != activity2.getRequestedOrientation() || previousOrientation != 0) {
                        Activity activity3 = karaokeFragment.getActivity();
                        if (activity3 == null || 8 != activity3.getRequestedOrientation() || previousOrientation != 0) {
                            Activity activity4 = karaokeFragment.getActivity();
                            if (activity4 == null || 6 != activity4.getRequestedOrientation() || previousOrientation != 0) {
                                if (karaokeFragment.lastOrientation != 0) {
                                    karaokeFragment.lastOrientation = 0;
                                    Activity activity5 = karaokeFragment.getActivity();
                                    if (activity5 != null) {
                                        activity5.setRequestedOrientation(1);
                                    }
                                    AnalyticsTracker tracker = f3_2.w(karaokeFragment.requireActivity());
                                    if (tracker != null) {
                                        tracker.logScreenView(AnalyticsEvents.tapRotation, null);
                                    }
                                }
                            }
                        }
                    }
                }
                this.lastChangeTime = currentTimeMillis;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked at runtime, so the throwable leaves as itself; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
