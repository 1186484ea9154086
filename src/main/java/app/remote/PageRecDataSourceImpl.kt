/*
 * The recording side of PageRecDataSource: fetchSession asks the server how many recordings the
 * user may still make and which songs are recorded. RecordingRepository is the implementation.
 */
package app.remote

import app.model.ApiResult

interface PageRecDataSourceImpl : PageRecDataSource {
    suspend fun fetchSession(): ApiResult
}
