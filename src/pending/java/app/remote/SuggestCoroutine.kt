/*
 * Requests suggestions for keyword through suggestApi, with searchId 1 and response size 15.
 */
package app.remote

class SuggestCoroutine(private val repository: SuggestRepository, private val keyword: String) {

    suspend operator fun invoke() =
        repository.suggestApi.getSuggestList(keyword = keyword, searchId = 1, responseSize = 15)

}
