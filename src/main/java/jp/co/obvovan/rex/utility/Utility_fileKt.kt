package jp.co.obvovan.rex.utility

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * Returns "" both for paths that are not regular files and on any read failure, so an empty file
 * cannot be told apart from an error.
 */
val File.entireTextUtf8: String
    get() = try {
        if (isFile) {
            val text = BufferedReader(InputStreamReader(FileInputStream(this), "UTF-8"))
                .use { it.readText() }
            text
        } else {
            ""
        }
    } catch (ignore: Exception) {
        ""
    }

@Throws(IOException::class)
fun readAll(path: String): ByteArray = File(path).readBytes()

@Throws(IOException::class)
fun readAllAsUtf8(path: String): String = String(readAll(path), Charsets.UTF_8)
