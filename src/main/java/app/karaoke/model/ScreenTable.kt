/*
 * One table of a ScreenDataStore: its name, and its only column, jsonString, which holds each saved
 * list as JSON.
 */
package app.karaoke.model

import app.playback.NamedItemProvider

class ScreenTable(private val name: String) : NamedItemProvider {
    override fun getName(): String = name

    override fun getItems(): List<ScreenDataColumn> = listOf(ScreenDataColumn("jsonString", "TEXT"))
}
