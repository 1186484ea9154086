/*
 * Told how saving a batch of recordings into the app's database ended.
 */
package recsong

import jp.co.renbezo.karaokejoysound.entity.ServiceError

interface RecSongSaveListener {
    fun onSuccess()

    fun onError(error: ServiceError)
}
