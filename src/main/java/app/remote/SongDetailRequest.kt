/*
 * Fetches the contents detail for one song number through the search contents API, with the
 * remaining arguments fixed.
 */
package app.remote

class SongDetailRequest(private val repository: SuggestRepository, private val songNo: String) {
    suspend operator fun invoke(): retrofit2.Response<jp.co.renbezo.karaokejoysound.entity.Song> {
        val searchContentsApi = repository.searchContentsApi
        return searchContentsApi.getContentsDetail(songNo, 0, "selSongNo", 0, 1)
    }
}
