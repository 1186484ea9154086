/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package app.playback;

public interface EventTag {}
