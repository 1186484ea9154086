/*
 * Fetches suggestions for one query, drops entries with empty words, wraps each in Suggest and
 * posts the list. A null response posts an empty list.
 */
package search2

class SuggestionsLoader(
    private val repository: app.remote.SongRepository,
    private val query: String,
    private val viewModel: SuggestViewModel
) {
    suspend fun load() {
        val response = repository.fetchSuggestList(query)
        // Runs off the main thread, so the result is posted
        viewModel.suggestions.postValue(response?.filter { it.isNotEmpty() }?.map { app.karaoke.model.Suggest(it) } ?: emptyList<app.karaoke.model.Suggest>())
    }
}
