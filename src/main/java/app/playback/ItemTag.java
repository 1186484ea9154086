/*
 * Empty marker interface with no members; it carries no behaviour itself.
 */
package app.playback;

public interface ItemTag {}
