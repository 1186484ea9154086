/*
 * Order of a song's score history list; value is the score history API's "sort" parameter.
 */
package app.user

enum class UserInfo(val value: String) {
    ASC("asc"),
    DESC("desc"),
}
