/*
 * Empty marker interface; it declares no methods and adds no behaviour.
 */
package app.playback;

public interface ViewTag {}
