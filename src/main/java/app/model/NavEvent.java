/*
 * An event observed by the playback and result screens: one of the shared ProgressState
 * instances, or an ErrorState carrying a ServiceError. Observers match only the events they
 * handle, so the type is left open rather than sealed.
 */
package app.model;

public abstract class NavEvent {
}
