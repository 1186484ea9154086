/*
 * Query of the playlist list request: the server-side sort key sent as sort_by.
 */
package app.model

data class UserInfoRequest(val sortBy: String)
