/*
 * Final class with no members, so it offers no helpers.
 */
package app.playback;

public final class AppUtils {
}
