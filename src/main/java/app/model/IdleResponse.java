/*
 * The idle ResponseState, kept as one shared instance and compared by identity.
 */
package app.model;

public final class IdleResponse extends ResponseState {
    public static final IdleResponse INSTANCE = new IdleResponse();
}
