/*
 * What InteractionLaunchActivity read from a VIEW link: the action the link asks for and the
 * values its query carries. JoysoundPlusApp keeps it as pendingDeepLinkParams until the screen
 * that serves the action has taken it.
 */
package app.playback

class DeepLinkParams {
    var action: DeepLinkAction? = null

    /** The plan link's plan id and plan option. */
    var planId: String? = null
    var planOption: String? = null

    /** The page that the browser or web-view links open. */
    var url: String? = null

    /** The song number of song links, or the value of the ranking-board link. */
    var value: String? = null

    /** The song link's key, kept within -6..6. */
    var songKey: Int? = null

    var bonusTimeId: String? = null
    var keyword: String? = null
    var artistId: String? = null
    var groupArtistId: String? = null
}
