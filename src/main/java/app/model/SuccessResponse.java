/*
 * The success ResponseState, kept as one shared instance that carries no payload.
 */
package app.model;

public final class SuccessResponse extends ResponseState {
    public static final SuccessResponse INSTANCE = new SuccessResponse();
}
