/*
 * The outcome of one repository request: SuccessResult with the payload, or ErrorResult with the
 * ServiceError. Only these two branches exist, so a Kotlin when over them needs no else.
 */
package app.model;

public abstract sealed class ApiResult permits SuccessResult, ErrorResult {
}
