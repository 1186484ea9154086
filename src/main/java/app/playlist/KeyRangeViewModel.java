/*
 * Holds two key-range results in LiveData, the song's (keyRangeData) and the user's voice range
 * (keyRangeResponse). It also holds the two loading flags, song and voice range, that both start
 * false. The two checks read the current
 * LiveData values synchronously and return false whenever a value, its range or its info is
 * missing.
 */
package app.playlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.karaoke.model.KeyRangeCountInfo;
import app.karaoke.model.KeyRangeInfo;
import app.karaoke.model.KeyRangeSource;
import app.karaoke.model.SongKeyRange;

public final class KeyRangeViewModel extends ViewModel {
    public final SavedStateHandle savedStateHandle;
    public final MutableLiveData<KeyRangeResponse> keyRangeData;
    public final MutableLiveData<KeyRangeResponse> keyRangeResponse;
    public final MutableLiveData<Boolean> guideEnabled;
    public final MutableLiveData<Boolean> echoEnabled;

    public KeyRangeViewModel(SavedStateHandle handle) {
        super();
        this.savedStateHandle = handle;
        this.keyRangeData = new MutableLiveData<>();
        this.keyRangeResponse = new MutableLiveData<>();
        MutableLiveData<Boolean> loading = new MutableLiveData<>();
        // Both flags are set to FALSE at construction, so observers see false before any load
        // begins.
        Boolean initial = Boolean.FALSE;
        loading.setValue(initial);
        this.guideEnabled = loading;
        MutableLiveData<Boolean> updating = new MutableLiveData<>();
        updating.setValue(initial);
        this.echoEnabled = updating;
    }

    /** True while the song's key range is being fetched. */
    public final boolean isLoading() {
        return Boolean.TRUE.equals(this.guideEnabled.getValue());
    }

    // True when the voice range was worked out from fewer than three songs.
    public final boolean skipsVocalRange() {
        // This check reads the voice range. Example: a KeyRangeCountInfo with count
        // 2 gives true, while count 3 or a null count gives false.
        KeyRangeResponse response = this.keyRangeResponse.getValue();
        boolean narrow = false;
        if (response != null) {
            SongKeyRange range = response.songKeyRange;
            if (range != null) {
                KeyRangeInfo info = range.info;
                // Info of any other type counts as not narrow.
                if (info != null && info instanceof KeyRangeCountInfo) {
                    Number count = ((KeyRangeCountInfo) info).count;
                    if (count != null && count.intValue() < 3) {
                        narrow = true;
                    }
                }
            }
        }
        return narrow;
    }

    /**
     * True only when the song's range holds info of type KeyRangeSource with its supported flag set;
     * any other info type gives false.
     */
    public final boolean usesGuideRange() {
        KeyRangeResponse response = this.keyRangeData.getValue();
        boolean supported = false;
        if (response != null) {
            SongKeyRange range = response.songKeyRange;
            if (range != null) {
                KeyRangeInfo info = range.info;
                if (info != null && info instanceof KeyRangeSource && ((KeyRangeSource) info).supported) {
                    supported = true;
                }
            }
        }
        return supported;
    }
}
