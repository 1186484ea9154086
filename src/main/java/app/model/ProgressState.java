/*
 * Defines eight shared NavEvent instances, one for each progress state. The class has no fields
 * and no equals override, so instances differ only by identity and must be compared with ==. A
 * newly constructed ProgressState never equals any of these constants.
 */
package app.model;

public final class ProgressState extends NavEvent {
    public static final ProgressState loading = new ProgressState();

    public static final ProgressState idle = new ProgressState();

    public static final ProgressState refreshing = new ProgressState();

    public static final ProgressState finished = new ProgressState();

    public static final ProgressState paused = new ProgressState();

    public static final ProgressState cancelled = new ProgressState();

    public static final ProgressState retrying = new ProgressState();

    public static final ProgressState unset = new ProgressState();
}
