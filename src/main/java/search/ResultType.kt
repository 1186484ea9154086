/*
 * What a search result list was opened for: a free-word search (KeywordSearch) or a genre
 * (GenreSearchParam). It travels in the result fragments' arguments under
 * SEARCH_RESULT_TYPE_BUNDLE_KEY.
 */
package search

import android.os.Parcelable

abstract class ResultType : Parcelable
