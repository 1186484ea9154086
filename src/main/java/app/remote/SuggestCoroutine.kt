/*
 * Requests suggestions for keyword through suggestApi, with searchId 1 and response size 15.
 */
package app.remote

class SuggestCoroutine(private val repository: SuggestRepository, private val keyword: String) {

    suspend operator fun invoke() =
        repository.suggestApi.getSuggestList(word = keyword, count = 15, apiVer = 1)

}
