/*
 * File helpers: deleting a saved recording's sound file.
 */
package files

import java.io.File

object FileUtils {
    fun deleteFile(path: String) {
        File(path).delete()
    }
}
