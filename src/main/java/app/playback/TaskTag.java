/*
 * Empty marker interface with no members; it is used only as a type.
 */
package app.playback;

public interface TaskTag {}
