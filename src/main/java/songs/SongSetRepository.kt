/*
 * The song set a screen works on: the context it was made in and the set's key. The voice-range
 * screen makes one for SongSetKey.NORMAL and hands it to VoiceRangeViewModel.resetVoiceRange.
 */
package songs

import android.content.Context
import jp.co.renbezo.karaokejoysound.ui.data.SongSetKey

class SongSetRepository(val context: Context, val songSetKey: SongSetKey)
