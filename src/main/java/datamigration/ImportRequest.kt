/*
 * One favourite song read from the old favourite provider, waiting to be posted to the user's
 * favourites: id is its provider row, songCd its song number, songName the name an error lists.
 */
package datamigration

data class ImportRequest(
    val id: String,
    val songCd: String,
    val requestUuid: String,
    val recPlayCode: String,
    val songName: String,
)
