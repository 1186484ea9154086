/*
 * Local cache of one new-songs tab: the list shown is kept as JSON rows when the view is destroyed
 * and read back when it is made again. Each ZenneZoCategory has its own table.
 */
package zennezo

import app.karaoke.model.CategoryDbManager

class ZenneZoDbManager(category: ZenneZoCategory) : CategoryDbManager("ZenneZo", category)
