/*
 * Holds an error reply in which every field is nullable, so a partial error body can still be
 * represented, along with a ready-made fallback instance.
 */
package jp.co.renbezo.karaokejoysound.entity

import app.model.ErrorCode
import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class ServiceError(
    val timestamp: String?,
    val status: Int?,
    val error: String?,
    val message: String?,
    val code: String?,
    val detail: String?,
    val path: String?,
    val type: ErrorCode?
)
{
    companion object
    {
        // DEFAULT fills every field: status -1, message "unknown error", type ErrorCode.UNKNOWN,
        // with empty strings for the remaining text fields.
        val DEFAULT = ServiceError(
            timestamp = "",
            status = -1,
            error = "",
            message = "unknown error",
            code = "",
            detail= "",
            path = "",
            type = ErrorCode.UNKNOWN)

        /** The app's own error for type (no server reply): DEFAULT retyped, see fromErrorCode. */
        @JvmStatic
        fun createError(type: ErrorCode, status: Int?): ServiceError = DEFAULT.fromErrorCode(type, status)
    }

    /** This error retyped as type, its code set to type's number, and status replaced when given. */
    fun fromErrorCode(type: ErrorCode, status: Int?): ServiceError =
        copy(status = status ?: this.status, code = type.code.toString(), type = type)
}
