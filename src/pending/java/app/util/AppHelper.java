/*
 * Static helpers for several unrelated jobs: checking a packed audio frame header and its
 * checksum, ASCII-only case conversion and comparison, choosing ad settings from flags, a bounded
 * wait for a fetch task, finding or starting a shared loader thread, a per-day song play history,
 * muting the microphone volume, a free-storage check, analytics logging and small confirmation
 * dialogs. The static methods share no state except the two loader fields, which
 * getDynamiteClassLoader fills and caches. The play-history methods share the map stored for the
 * app instance. canAddPlayHistory clears an expired map, while addPlayHistory appends under the
 * existing key without checking expiry. Instance methods post work to the main thread, and the
 * abstract methods are left to subclasses.
 */
package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.fragment.app.c0_2;
import androidx.fragment.app.d1_2;
import androidx.fragment.app.j0_2;

import ads.rewarded.q_2;

import app.instanceid.BonusTimeRepository;

import com.google.android.gms.internal.ads.do0;
import com.google.android.gms.internal.ads.fv0;
import com.google.android.gms.internal.ads.gu0;
import com.google.android.gms.internal.ads.hj0;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.ju0;
import com.google.android.gms.internal.ads.k0_2;
import com.google.android.gms.internal.ads.lg_2;
import com.google.android.gms.internal.ads.qg_2;
import com.google.android.gms.internal.ads.r01;
import com.google.android.gms.internal.ads.r11;
import com.google.android.gms.internal.ads.rt;
import com.google.android.gms.internal.ads.st;
import com.google.android.gms.internal.ads.vm0;
import com.google.android.gms.internal.ads.xv0;
import com.google.android.gms.internal.ads.y01;
import com.google.android.gms.internal.ads.yv0;
import com.google.android.gms.internal.ads.z01;
import com.google.android.gms.internal.play_billing.f3_2;

import app.util.e_2;

import j0.n_2;

import j6.o_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import jp.co.renbezo.karaokejoysound.entity.KaraokeInfo;
import jp.co.renbezo.karaokejoysound.entity.VolumeInfo;
import jp.co.renbezo.karaokeplus.R;

import app.history.PlayHistoryHelper;
import app.remote.ContentService;

import app.sync2.v1_2;

import app.playback.AnalyticsEvents;
import app.playback.AnalyticsTracker;
import app.playback.KeyValueStore;
import app.playback.LevelSwitchMaps;
import app.playback.PairActionHolder;
import app.playback.PreferenceStores;
import app.playback.RecordingUploadLauncher;
import app.playback.SongActionLauncher;
import app.playback.TripleActionHolder;

import app.model.KaraokeEventType;

import app.karaoke.model.VolumeChannel;

import karaoke.catalog.KaraokeConstants;

import qi.b0_2;
import qi.s_2;

import sb.r_2;

import w8.v_2;

import x3.p_2;

import app.audio.EarphoneDetector;

import app.settings.VolumeInfoParser;

import app.playlist.AdConfirmDialog;
import app.playlist.FreeLimitDialogFragment;

import app.nav.DialogClickListener;

import dj.a_2;

import xl.f_2;

public abstract class AppHelper {
    /**
     * Cached result of getDynamiteClassLoader; while it stays null, the next call repeats the
     * whole lookup.
     */
    public static ClassLoader dynamiteClassLoader;
    /**
     * Loader thread found or started by getDynamiteClassLoader; it is stored even when the lookup
     * failed and left it null.
     */
    public static Thread dynamiteThread;

    /**
     * Maps a 4-bit code to a block size, or -1 for code 0 and for values outside 1..15. Codes 6
     * and 7 read a further value from channelMode, so calling this moves on whatever channelMode
     * reads next.
     */
    public static int parseBlockSize(int samplingFrequencyIndex, hj0 channelMode) {
        switch (samplingFrequencyIndex) {
            case 1:
                return 192;
            case 2:
            case 3:
            case 4:
            case 5:
                // Codes 2..5 double from 576: code 2 gives 576, code 3 gives 1152, and code 5
                // gives 4608.
                return 576 << (samplingFrequencyIndex - 2);
            case 6:
                // Code 6 takes v() plus one and code 7 takes z() plus one, so a stored value of
                // 255 yields 256.
                return channelMode.v() + 1;
            case 7:
                return channelMode.z() + 1;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // Codes 8..15 double from 256: code 8 gives 256, code 10 gives 1024, and code 15
                // gives 32768.
                return 256 << (samplingFrequencyIndex - 8);
            default:
                return -1;
        }
    }

    /**
     * Returns an empty bundle unless flag qg_2.S1 is on.
     */
    public static Bundle bundleFromPairs(Pair... pairArr) {
        Bundle bundle = new Bundle();
        if ((Boolean) q_2.d.c.a(qg_2.S1)) {
            // Only the first two pairs are read, and a pair is copied only when its key is
            // non-empty and its Long value is above zero. A pair of ("k", 0L) is therefore
            // dropped.
            for (int i = 0; i < 2; i++) {
                Pair pair = pairArr[i];
                if (!TextUtils.isEmpty((CharSequence) pair.first) && ((Long) pair.second).longValue() > 0) {
                    bundle.putLong((String) pair.first, ((Long) pair.second).longValue());
                }
            }
        }
        return bundle;
    }

    /**
     * With no base, null keys give null, one key returns the map value itself (possibly null), and
     * several keys fold every value into a new i5_2 through b. With a base, each looked-up value
     * is passed to base.b and the same base object is returned. An empty keys array returns base
     * unchanged, which is null when no base was given.
     */
    public static i5_2 mergeSets(i5_2 base, String[] keys, Map map) {
        if (base == null) {
            if (keys == null) {
                return null;
            }
            if (keys.length == 1) {
                return (i5_2) map.get(keys[0]);
            }
            if (keys.length > 1) {
                i5_2 merged = new i5_2();
                for (String key : keys) {
                    merged.b((i5_2) map.get(key));
                }
                return merged;
            }
        } else {
            if (keys != null && keys.length == 1) {
                base.b((i5_2) map.get(keys[0]));
                return base;
            }
            if (keys != null && keys.length > 1) {
                for (String key : keys) {
                    base.b((i5_2) map.get(key));
                }
                return base;
            }
        }
        return base;
    }

    public static rt selectAdFormat() {
        lg_2 flag = qg_2.e5;
        q_2 client = q_2.d;
        // Flag e5 takes precedence over d5, so st.c wins when both are on and st.e is used only
        // when both are off.
        return ((Boolean) client.c.a(flag)) ? st.c : ((Boolean) client.c.a(qg_2.d5)) ? st.a : st.e;
    }

    public static fv0 fetchWithTimeout(Context context, int i10, String str, String str2, gu0 gu0Var) {
        ju0 task = new ju0(context, i10, str, str2, gu0Var);
        fv0 result = null;
        try {
            // Blocks for up to 50 seconds waiting for the task's queue to deliver a result.
            result = (fv0) task.d.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // On interruption, code 2009 is reported and the method continues with a null result.
            task.b(2009, task.g, e);
        }
        // Code 3004 is reported on every path, after any 2009 report.
        task.b(3004, task.g, null);
        if (result != null) {
            // Sets shared static state on gu0: 3 when the result's c equals 7, otherwise 2. It is
            // left unchanged when nothing arrived.
            gu0.e = result.c == 7 ? 3 : 2;
        }
        // Never returns null; a timeout or interruption yields a new fv0(1, null, 1).
        return result == null ? new fv0(1, null, 1) : result;
    }

    /**
     * Stores the event in a new yv0 and registers an xv0 listener bound to that yv0 on the event,
     * using r11.INSTANCE as executor. The yv0 is returned right after registration.
     */
    public static yv0 registerCallback(s9.h_2 resultEvent) {
        yv0 future = new yv0();
        future.h = resultEvent;
        xv0 listener = new xv0(future);
        r11 executor = r11.INSTANCE;
        resultEvent.a(executor, listener);
        return future;
    }

    /**
     * Synchronized, so concurrent callers do the lookup once and then share the cached loader.
     */
    public static synchronized ClassLoader getDynamiteClassLoader() {
        if (dynamiteClassLoader == null) {
            Thread thread = dynamiteThread;
            ClassLoader classLoader = null;
            if (thread == null) {
                ThreadGroup threadGroup = Looper.getMainLooper().getThread().getThreadGroup();
                if (threadGroup != null) {
                    // Locks on Void.class, a lock shared by all code in the process, so that other
                    // code doing the same search cannot create a second group or thread at the
                    // same time.
                    synchronized (Void.class) {
                        try {
                            int activeGroupCount = threadGroup.activeGroupCount();
                            ThreadGroup[] threadGroupArr = new ThreadGroup[activeGroupCount];
                            threadGroup.enumerate(threadGroupArr);
                            ThreadGroup loaderGroup = null;
                            int i = 0;
                            while (true) {
                                if (i >= activeGroupCount) {
                                    break;
                                }
                                ThreadGroup candidateGroup = threadGroupArr[i];
                                if ("dynamiteLoader".equals(candidateGroup.getName())) {
                                    loaderGroup = candidateGroup;
                                    break;
                                }
                                i++;
                            }
                            if (loaderGroup == null) {
                                // When no group named dynamiteLoader exists under the main
                                // thread's group, one is created there so later lookups find it.
                                loaderGroup = new ThreadGroup(threadGroup, "dynamiteLoader");
                            }
                            int activeCount = loaderGroup.activeCount();
                            Thread[] threadArr = new Thread[activeCount];
                            loaderGroup.enumerate(threadArr);
                            int j = 0;
                            while (true) {
                                if (j >= activeCount) {
                                    break;
                                }
                                Thread candidate = threadArr[j];
                                if ("GmsDynamite".equals(candidate.getName())) {
                                    thread = candidate;
                                    break;
                                }
                                j++;
                            }
                            if (thread == null) {
                                // No GmsDynamite thread exists yet, so a new e_2 thread is started
                                // in that group with its context class loader cleared before
                                // start.
                                thread = new e_2(loaderGroup);
                                thread.setContextClassLoader(null);
                                thread.start();
                            }
                        } catch (SecurityException e) {
                            // A SecurityException leaves thread null, so the loader stays null and
                            // the search is retried on the next call.
                            e.getMessage();
                        }
                    }
                }
                dynamiteThread = thread;
            }
            if (thread != null) {
                synchronized (thread) {
                    try {
                        // Reads the loader from the stored thread while holding that thread's
                        // monitor.
                        classLoader = dynamiteThread.getContextClassLoader();
                    } catch (SecurityException e6) {
                        e6.getMessage();
                    }
                }
            }
            dynamiteClassLoader = classLoader;
        }
        return dynamiteClassLoader;
    }

    /**
     * Returns the same instance when no 'A'..'Z' character occurs. Otherwise it copies the string
     * from the first uppercase letter onward and flips bit 0x20 on each ASCII uppercase letter, so
     * "abC1" becomes "abc1". Characters outside ASCII are never changed.
     */
    public static String toLowerAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt < 'A' || charAt > 'Z') {
            } else {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'A' && c <= 'Z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Removes spans of the same class with exactly this start, end and flag value 33, then sets
     * obj with flag 33. Repeated calls on one range therefore do not pile up spans. Spans with
     * other ranges or flags are kept.
     */
    public static void replaceSpan(SpannableStringBuilder spannableStringBuilder, Object obj, int start, int end) {
        for (Object existing : spannableStringBuilder.getSpans(start, end, obj.getClass())) {
            if (spannableStringBuilder.getSpanStart(existing) == start && spannableStringBuilder.getSpanEnd(existing) == end && spannableStringBuilder.getSpanFlags(existing) == 33) {
                spannableStringBuilder.removeSpan(existing);
            }
        }
        spannableStringBuilder.setSpan(obj, start, end, 33);
    }

    /**
     * Mirror of toLowerAscii: it flips bit 0x20 only on 'a'..'z' from the first lowercase letter
     * onward, so "aB" becomes "AB". It returns the input instance when nothing changes.
     */
    public static String toUpperAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char charAt = str.charAt(i);
            if (charAt < 'a' || charAt > 'z') {
            } else {
                char[] charArray = str.toCharArray();
                while (i < length) {
                    char c = charArray[i];
                    if (c >= 'a' && c <= 'z') {
                        charArray[i] = (char) (c ^ ' ');
                    }
                    i++;
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Returns true only when every header field read through channelMode agrees with parser and
     * the checksum byte matches. On success, frameHeaderContainer.a is set as a side effect. The
     * order of the reads matters, because parseBlockSize and the sample-rate checks may read
     * further values from channelMode before the checksum byte is taken.
     */
    public static boolean matchesFrameHeader(hj0 channelMode, k0_2 parser, int frameHeader, o_2 frameHeaderContainer) {
        int start = channelMode.b;
        long header = channelMode.D();
        long syncCode = header >>> 16;
        if (syncCode != frameHeader) {
            return false;
        }
        // The flag is the low bit of the 16-bit code, which has just been shown to equal
        // frameHeader.
        int variableBlockSize = (syncCode & 1) == 1 ? 1 : 0;
        long blockSizeBits = header >> 12;
        long sampleRateBits = header >> 8;
        long sampleSizeBits = header >> 1;
        long reservedBit = header & 1;
        int channelAssignment = (int) ((header >> 4) & 15);
        // Bits 4..7 give the channel code. Values 0..7 must equal parser.g minus one, values 8..10
        // require parser.g to be 2, and 11..15 are rejected.
        if (channelAssignment <= 7) {
            if (channelAssignment != parser.g - 1) {
                return false;
            }
        } else if (channelAssignment > 10 || parser.g != 2) {
            return false;
        }
        int sampleSize = (int) (sampleSizeBits & 7);
        // Bits 1..3 must be 0 or equal parser.i, and bit 0 must be clear.
        if ((sampleSize == 0 || sampleSize == parser.i) && reservedBit != 1) {
            long sampleNumber;
            try {
                // A NumberFormatException from F() is treated as a non-matching header rather than
                // passed on.
                sampleNumber = channelMode.F();
            } catch (NumberFormatException e) {
                return false;
            }
            // When the flag is 0 the number read is scaled by parser.b, so 10 with parser.b of
            // 4096 stores 40960. When the flag is 1 the number is stored as read.
            frameHeaderContainer.a = variableBlockSize == 0 ? sampleNumber * parser.b : sampleNumber;
            int blockSize = parseBlockSize((int) (blockSizeBits & 15), channelMode);
            // A block size above parser.b or an invalid code rejects the header.
            if (blockSize != -1 && blockSize <= parser.b) {
                int sampleRateCode = (int) (sampleRateBits & 15);
                // Sample-rate code 0 skips the check. Codes 1..11 must equal parser.f, code 12
                // compares v() times 1000 with parser.e, code 13 compares z(), code 14 compares
                // z() times 10 (4410 becomes 44100), and code 15 fails.
                if (sampleRateCode != 0) {
                    if (sampleRateCode <= 11) {
                        if (sampleRateCode != parser.f) {
                            return false;
                        }
                    } else {
                        int sampleRate = parser.e;
                        if (sampleRateCode == 12) {
                            if (channelMode.v() * 1000 != sampleRate) {
                                return false;
                            }
                        } else if (sampleRateCode > 14) {
                            return false;
                        } else {
                            int rate = channelMode.z();
                            if (sampleRateCode == 14) {
                                rate *= 10;
                            }
                            if (rate != sampleRate) {
                                return false;
                            }
                        }
                    }
                }
                // The expected checksum is read after all the other fields, so it is the last byte
                // consumed.
                int expectedCrc = channelMode.v();
                int position = channelMode.b;
                byte[] data = channelMode.a;
                // The loop covers the bytes from the position saved at entry up to, but not
                // including, the expected-checksum byte, using the lookup table vm0.m.
                int end = position - 1;
                int tableMarker = vm0.a;
                int crc = 0;
                // CRC-8 over the header bytes, excluding the CRC byte itself
                for (int i = start; i < end; i++) {
                    crc = vm0.m[crc ^ (data[i] & 255)];
                }
                if (expectedCrc == crc) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares only ASCII letters without regard to case; all other characters must match exactly.
     * Identical references return true at once. Different lengths return false.
     */
    public static boolean equalsIgnoreCaseAscii(String first, CharSequence second) {
        int length = first.length();
        if (first == second) {
            return true;
        }
        if (length == second.length()) {
            for (int i = 0; i < length; i++) {
                char charAt = first.charAt(i);
                char charAt2 = second.charAt(i);
                if (charAt != charAt2) {
                    // (c | 0x20) - 'a' maps both cases of a letter to 0..25. Because char is
                    // unsigned, a non-letter such as '@' wraps to a large value and fails the
                    // less-than-26 test, so 'A' matches 'a' but '@' does not match '`'.
                    char c = (char) ((charAt | ' ') - 97);
                    if (c >= 26 || c != (char) ((charAt2 | ' ') - 97)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Records the song number in the history map under the single expiry key, in seconds since the
     * epoch. A new map is created when none is stored or the stored map is empty.
     */
    public static void addPlayHistory(String selSongNo) {
        qi.j_2.x(selSongNo, "selSongNo");
        PlayHistoryHelper.addPlayHistory(selSongNo);
    }

    public static void launchAddSongsPlayHistory(f_2 scope, ContentService contentService, String selSongNo) {
        qi.j_2.x(scope, "scope");
        qi.j_2.x(selSongNo, "selSongNo");
        v_2 log = pm.a_2.a;
        "addSongsPlayHistory: ".concat(selSongNo);
        Object[] objArr = new Object[0];
        log.getClass();
        v_2.n(objArr);
        // Hands a RecordingUploadLauncher built from contentService and selSongNo to qi.j_2.C0
        // together with scope.
        qi.j_2.C0(scope, null, new RecordingUploadLauncher(contentService, selSongNo, null), 3);
    }

    /**
     * Returns true when the history is missing or empty, when its key lies in the past, when the
     * song is already listed, or when the list holds fewer than KaraokeConstants.SKU_COUNT songs.
     * It returns false only when the list is full and the song is new.
     */
    public static boolean canAddPlayHistory(String selSongNo) {
        qi.j_2.x(selSongNo, "selSongNo");
        return PlayHistoryHelper.canAddPlayHistory(selSongNo);
    }

    /**
     * Acts only for the earphone status that the switch maps to case 1, and only when the saved
     * microphone volume is non-zero. Returns true only when it wrote a change and showed a long
     * toast.
     */
    public static boolean setBuiltInSpeakerVolumeZero(Context context) {
        switch (LevelSwitchMaps.$SwitchMap$jg$z_2[EarphoneDetector.detectOutputType(context).ordinal()]) {
            case 1: {
                KeyValueStore store = PreferenceStores.settings;
                VolumeInfo info = VolumeInfoParser.parse(store.getString(context, "VOLUME_SETTING_KEY"));
                // The guide, echo and accompaniment values are copied unchanged from the parsed
                // settings; only the microphone entry is forced to 0.
                if (info.micVolume != 0) {
                    pi.j_2[] volumes = new pi.j_2[4];
                    volumes[0] = new pi.j_2(VolumeChannel.GUIDE, info.guideVolume);
                    volumes[1] = new pi.j_2(VolumeChannel.ECHO, info.echoVolume);
                    volumes[2] = new pi.j_2(VolumeChannel.MIC, Integer.valueOf(0));
                    volumes[3] = new pi.j_2(VolumeChannel.ACCOMPANIMENT, info.musicVolume);
                    LinkedHashMap map = new LinkedHashMap<>(v1_2.g(4));
                    b0_2.q(map, volumes);
                    store.putMap(context, "VOLUME_SETTING_KEY", map);
                    Toast.makeText(context,
                            context.getResources().getString(R.string.earphone_status_built_in_speaker_volume_zero),
                            1).show();
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    public static boolean hasEnoughStorage() {
        List genres = KaraokeConstants.GENRES;
        return StorageSpace.hasEnoughStorage();
    }

    /**
     * Null-safe equality: two nulls are equal, and a null first argument never equals a non-null
     * second.
     */
    public static boolean objectsEqual(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static void launchSongAction(f_2 scope, ContentService contentService, int i10) {
        qi.j_2.x(scope, "scope");
        v_2 log = pm.a_2.a;
        Object[] objArr = new Object[0];
        log.getClass();
        v_2.n(objArr);
        // Same launch path as launchAddSongsPlayHistory, but with a SongActionLauncher carrying
        // i10.
        qi.j_2.C0(scope, null, new SongActionLauncher(contentService, i10, null), 3);
    }

    /**
     * Builds the sing screen-view event from karaokeInfo. Its parameters are song, artist, a mode
     * label, the four volume levels, a tap label and a guide label. Nothing is logged when no
     * tracker is found for the activity.
     */
    public static void logSingAnalytics(KaraokeInfo karaokeInfo, j0_2 activity) {
        String singMode;
        String singModeTap;
        String guideType;
        if (karaokeInfo.scoring) {
            int ordinal = karaokeInfo.scoringType.ordinal();
            if (ordinal == 0) {
                singMode = "簡易採点";
            } else if (ordinal == 1) {
                singMode = "分析採点";
            } else {
                // Any scoring type other than the first two ordinals throws, so new types need a
                // label here.
                throw new c0_2(20, 0);
            }
        } else {
            singMode = "通常歌唱";
        }
        KaraokeEventType reward = KaraokeEventType.REWARD;
        if (karaokeInfo.karaokeMode == reward) {
            singModeTap = "広告を見てうたう";
        } else {
            singModeTap = "うたう";
        }
        Boolean bool = Boolean.TRUE;
        // guideOff set to true takes precedence over the serviceType check.
        if (qi.j_2.c(karaokeInfo.guideOff, bool)) {
            guideType = "なし";
        } else if (qi.j_2.c(karaokeInfo.serviceType, "003000952")) {
            guideType = "ガイボ";
        } else {
            guideType = "ガイメロ";
        }
        AnalyticsTracker tracker = f3_2.w(activity);
        if (tracker != null) {
            tracker.logScreenView(AnalyticsEvents.sing, r_2.c(new pi.j_2("song", karaokeInfo.songName), new pi.j_2("artist", karaokeInfo.artistName), new pi.j_2("sing_mode", singMode), new pi.j_2("sing_guide", karaokeInfo.volumeInfo.guideVolume), new pi.j_2("sing_echo", karaokeInfo.volumeInfo.echoVolume), new pi.j_2("sing_mic", karaokeInfo.volumeInfo.micVolume), new pi.j_2("sing_accompaniment", karaokeInfo.volumeInfo.musicVolume), new pi.j_2("sing_mode_tap", singModeTap), new pi.j_2("sing_guide_type", guideType)));
        }
    }

    public static void showThreeChoiceDialog(j0_2 activity, a_2 positive, a_2 negative, a_2 neutral) {
        AdConfirmDialog.showThreeChoiceDialog(activity, positive, negative, neutral);
    }

    public static void showTwoChoiceDialog(j0_2 activity, a_2 positive, a_2 negative) {
        FreeLimitDialogFragment.showTwoChoiceDialog(activity, positive, negative);
    }

    public static void showAdNotLoadedDialog(Context context) {
        AdConfirmDialog.showAdNotLoadedDialog(context);
    }

    public static void showAdCancelDialog(Context context) {
        AdConfirmDialog.showAdCancelDialog(context);
    }

    public static void showStorageErrorDialog(j0_2 activity, Context context) {
        StorageErrorDialog.show(activity, context);
    }

    /**
     * Returns true only when checkPackage accepts the uid and package pair.
     */
    public static boolean isAppOpAllowed(Context context, int uid, String packageName) {
        p_2 packageManager = b9.b_2.a(context);
        packageManager.getClass();
        boolean allowed = false;
        try {
            AppOpsManager appOpsManager = (AppOpsManager) packageManager.b.getSystemService("appops");
            if (appOpsManager == null) {
                // A missing service throws a NullPointerException, which is not caught here and
                // reaches the caller.
                throw new NullPointerException("context.getSystemService(Context.APP_OPS_SERVICE) is null");
            }
            // Throws SecurityException when the package does not belong to the uid
            appOpsManager.checkPackage(uid, packageName);
            allowed = true;
        } catch (SecurityException e) {
        }
        return allowed;
    }

    public static int getSdkExtensionVersion() {
        // Below SDK 30 this always returns 0 without calling into a2.b_2.
        return Build.VERSION.SDK_INT >= 30 ? a2.b_2.a.a() : 0;
    }

    /**
     * Creates a new main-looper Handler on every call and posts an n_2 built from this and i10.
     * The work runs later on the main thread, even when the caller is already on it.
     */
    public void notifyOnMainThread(int i10) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new n_2(this, i10, 0));
    }

    /**
     * Like notifyOnMainThread, but the posted g.r_2 carries the typeface.
     */
    public void notifyTypefaceOnMainThread(Typeface typeface) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new g.r_2(this, 1, typeface));
    }

    public AppHelper() {
    }

    /**
     * Subclasses supply these operations; none of the concrete methods above calls them directly.
     */
    public abstract r01 readHeader(z01 unsafe);

    public abstract void writeBytes(int pos, int value, byte[] bytes);

    public abstract y01 readEntry(z01 unsafe);

    public abstract void mergeEntries(y01 a, y01 b);

    public abstract void setOwner(y01 entry, Thread newThread);

    public abstract boolean compareAndSetNext(z01 unsafe, r01 expectedHeader, r01 updatedHeader);

    public abstract boolean compareAndSetField(z01 unsafe, Object expectedValue, Object updateValue);

    public abstract boolean compareAndSetTail(z01 unsafe, y01 expectedTail, y01 updateTail);

    public abstract Method getAccessorMethod(Class<?> type, Field field);

    public abstract Constructor<?> getNoArgConstructor(Class<?> type);

    public abstract String[] getFieldNames(Class<?> type);

    public abstract boolean isSupported(Class<?> type);

    public abstract void handleError(Throwable t);

    public abstract void reportErrorCode(int errorCode);

    public abstract void setTypeface(Typeface typeface);

    public abstract void applyTypeface(Typeface typeface, boolean synchronous);

    public abstract void notifyEvent(BonusTimeRepository repository);

    /**
     * The int argument is ignored; this constructor, like the no-argument one, does nothing.
     */
    public AppHelper(int i) {
    }
}
