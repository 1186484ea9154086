/*
 * Which new-song list (/Common/UpList) to ask for; key is sent as its kind. ALL asks for the new
 * songs of every genre.
 */
package app.remote

enum class ProductCode(val key: String) {
    ALL("all"),
}
