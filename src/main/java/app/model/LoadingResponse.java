/*
 * The loading ResponseState, kept as one shared instance and compared by identity.
 */
package app.model;

public final class LoadingResponse extends ResponseState {
    public static final LoadingResponse INSTANCE = new LoadingResponse();
}
