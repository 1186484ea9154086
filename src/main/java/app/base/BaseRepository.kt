/*
 * Base of the app's server repositories. safeApiCall runs one Retrofit request and turns its
 * Response into an ApiResult: a successful response with a body becomes SuccessResult(body);
 * anything else becomes ErrorResult with a ServiceError read from the JSON error body (or
 * ServiceError.DEFAULT when there is none), whose status is the HTTP code. A successful response
 * without a body (204 and the like) is therefore an ErrorResult with a 2xx status, which callers
 * treat as success. A failed connection gives ErrorCode.INTERNET_CONNECTION_ERROR.
 */
package app.base

import app.model.ApiResult
import app.model.ErrorCode
import app.model.ErrorResult
import app.model.SuccessResult
import com.squareup.moshi.Moshi
import java.io.IOException
import jp.co.renbezo.karaokejoysound.entity.ServiceError
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

abstract class BaseRepository {

    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): ApiResult {
        return try {
            val response = apiCall()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                SuccessResult(body)
            } else {
                ErrorResult(errorOf(response))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            ErrorResult(ServiceError.DEFAULT.copy(message = e.message, type = ErrorCode.INTERNET_CONNECTION_ERROR))
        } catch (e: Exception) {
            ErrorResult(ServiceError.DEFAULT.copy(message = e.message))
        }
    }

    /** Requests to the user API (accounts, histories, favourites, rankings). */
    protected suspend fun <T> callUserApi(apiCall: suspend () -> Response<T>): ApiResult = safeApiCall(apiCall)

    /** Requests to the song contents API. */
    protected suspend fun <T> callContentsApi(apiCall: suspend () -> Response<T>): ApiResult = safeApiCall(apiCall)

    private fun errorOf(response: Response<*>): ServiceError {
        val parsed = try {
            response.errorBody()?.string()?.let { json ->
                Moshi.Builder().build().adapter(ServiceError::class.java).fromJson(json)
            }
        } catch (e: Exception) {
            null
        }
        return (parsed ?: ServiceError.DEFAULT.copy(message = response.message())).copy(status = response.code())
    }
}
