/*
 * Empty marker interface; it has no methods and adds no behaviour.
 */
package app.playback;

public interface StateTag {}
