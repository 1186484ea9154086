/*
 * Final class with no members; it holds no constants or state.
 */
package app.playback;

public final class AppConstants {

}
