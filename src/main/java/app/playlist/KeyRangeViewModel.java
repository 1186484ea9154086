/*
 * Holds two key-range results in LiveData, one for the user's own range and one for the song's. It
 * also holds loading and updating flags that both start false. The two checks read the current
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
    public final SavedStateHandle handle;
    public final MutableLiveData<KeyRangeResponse> ownKeyRange;
    public final MutableLiveData<KeyRangeResponse> songKeyRange;
    public final MutableLiveData<Boolean> isLoading;
    public final MutableLiveData<Boolean> isUpdating;

    public KeyRangeViewModel(SavedStateHandle handle) {
        super();
        this.handle = handle;
        this.ownKeyRange = new MutableLiveData<>();
        this.songKeyRange = new MutableLiveData<>();
        MutableLiveData<Boolean> loading = new MutableLiveData<>();
        // Both flags are set to FALSE at construction, so observers see false before any load
        // begins.
        Boolean initial = Boolean.FALSE;
        loading.setValue(initial);
        this.isLoading = loading;
        MutableLiveData<Boolean> updating = new MutableLiveData<>();
        updating.setValue(initial);
        this.isUpdating = updating;
    }

    // True when the song's key range info reports fewer than three entries.
    public final boolean isKeyRangeNarrow() {
        // This check reads songKeyRange, not ownKeyRange. Example: a KeyRangeCountInfo with count
        // 2 gives true, while count 3 or a null count gives false.
        KeyRangeResponse response = this.songKeyRange.getValue();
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
     * True only when ownKeyRange holds info of type KeyRangeSource with its supported flag set;
     * any other info type gives false.
     */
    public final boolean isSupportedSong() {
        KeyRangeResponse response = this.ownKeyRange.getValue();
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
