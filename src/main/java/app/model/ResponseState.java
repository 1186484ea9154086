/*
 * The state of one settings request as the screens observe it: idle, loading, success or error.
 */
package app.model;

public abstract sealed class ResponseState permits IdleResponse, LoadingResponse, SuccessResponse, ErrorResponse {
}
