/*
 * Progress of a playlist load as shown by the playlist dialog: started, finished, or failed.
 */
package app.status

enum class LoadStatus {
    START_LOADING,
    STOP_LOADING,
    FAILED,
}
