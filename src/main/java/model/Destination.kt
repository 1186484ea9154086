/*
 * A place that a search overlay can send the app to (LyricResultFragment.navigateTo); only HOME is
 * asked for.
 */
package model

enum class Destination {
    HOME
}
