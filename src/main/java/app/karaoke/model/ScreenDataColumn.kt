/*
 * One column of a ScreenDataStore table: its name and SQLite type, as written into the table's
 * CREATE TABLE statement.
 */
package app.karaoke.model

import app.playback.ItemTag

class ScreenDataColumn(@JvmField val columnName: String, @JvmField val columnType: String) : ItemTag
