/*
 * Fetches one page of genre and tie-up search results on the IO dispatcher and passes the result
 * to the view model. The request is skipped when the saved IS_USED_DB flag is true and the view
 * model already holds results. Sort key and order come from the spinner item, and filters come
 * from the texture filter.
 */
package search

import jp.co.renbezo.karaokejoysound.ui.search.home.genre.SearchGenre
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.ApiResult
import app.ranking2.SortSpinnerItem
import app.remote.SongRepository
import app.remote.searchByGenreTieUpContinuation
import app.remote.SuggestRepository

/**
 * Runs the genre search on [Dispatchers.IO], unless results from the database are
 * already in use, and hands the [ApiResult] to the view model.
 */
internal class GenreSearchLauncher(
    private val viewModel: SearchResultViewModel,
    private val repository: SuggestRepository,
    private val genre: SearchGenre,
    private val tieUpName: String?,
    private val filters: SearchCategory,
    private val pagedData: SortSpinnerItem,
    private val page: Int,
) {

    suspend fun launch() = withContext(Dispatchers.IO) {
        // A missing key reads as null and counts as false, so the search runs.
        val isUsed = viewModel.savedState.get<Boolean>("IS_USED_DB")
        val shouldSkip = isUsed != null && isUsed && viewModel.isDbReady()
        if (shouldSkip) return@withContext

        val result = genre.genre.let { genreCode ->
            val impl = repository as SuggestRepository
            impl.safeApiCall {
                impl.searchByGenreTieUpContinuation(
                    genreCode,
                    pagedData.sortKey,
                    pagedData.sortOrder,
                    page,
                    tieUpName,
                    filters
                )
            }
        }
        // The result is applied while still on the IO dispatcher.
        viewModel.applyResult(result as ApiResult)
    }
}

/** One page of a genre's songs for a result page (SearchResultFragment2): the category narrows the keyword. */
suspend fun searchGenreLauncher(
    viewModel: SearchResultViewModel,
    songRepository: SongRepository,
    genre: SearchGenre,
    keyword: String?,
    searchCategory: SearchCategory,
    sortSpinnerItem: SortSpinnerItem,
    startIndex: Int,
) = GenreSearchLauncher(viewModel, songRepository as SuggestRepository, genre, keyword, searchCategory, sortSpinnerItem, startIndex).launch()
