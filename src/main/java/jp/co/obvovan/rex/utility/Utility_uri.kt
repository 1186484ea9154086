/*
 * Splits slash-separated path strings into extension, file name and base directory, and resolves
 * URI references against a base Uri. An absolute reference is returned as is. Otherwise the base
 * supplies whichever of scheme, authority, directory, query and fragment the reference leaves out.
 * resolveCustomUri maps a URI's scheme through a caller-supplied function and replaces a "root"
 * authority, or appends a scheme-less path to a referrer.
 */
package jp.co.obvovan.rex.utility

import android.content.ContentResolver
import android.net.Uri

import java.util.Locale

val String.pathExtension: String
    get() {
        // A dot counts only after the last slash, so "dir.v2/file" has no extension; the result
        // keeps the dot and is lowercased, so ".MP3" becomes ".mp3".
        val dotIndex = indexOfLast { it == '.' }
        val slashIndex = indexOfLast { it == '/' }
        return if (dotIndex > slashIndex) substring(dotIndex).lowercase(Locale.ENGLISH)
        else ""
    }

val String.pathExtensionWithoutDot: String
    get() {
        val dotIndex = indexOfLast { it == '.' }
        val slashIndex = indexOfLast { it == '/' }
        return if (dotIndex > slashIndex) substring(dotIndex + 1).lowercase(Locale.ENGLISH)
        else ""
    }

val String.pathFileName: String
    get() {
        // With no slash the whole string is the name; a trailing slash gives an empty name.
        val slashIndex = indexOfLast { it == '/' }
        return if (slashIndex < 0) this
        else if (slashIndex + 1 < length) substring(slashIndex + 1, length)
        else ""
    }

val String.pathBaseDir: String
    get() {
        val slashIndex = indexOfLast { it == '/' }
        // No slash, or only one at index 0, gives "", so "/a" has no base dir; otherwise the
        // trailing slash is kept, so "a/b/c" gives "a/b/".
        return if (slashIndex <= 0) ""
        else if (slashIndex + 1 < length) substring(0, slashIndex + 1)
        else this
    }

val Uri.extension: String
    get() = path?.pathExtension ?: ""

val Uri.filename: String?
    get() = path?.pathFileName

fun Uri.resolve(uri: Uri): Uri = when {
    uri.isAbsolute ->
        uri

    !uri.authority.isNullOrBlank() ->
        uri.buildUpon().scheme(scheme).build()

    !uri.path.isNullOrBlank() && (uri.path!![0] == '/') ->
        uri.buildUpon().scheme(scheme).encodedAuthority(encodedAuthority).build()

    // A relative path replaces the base's file name: base "/x/y.m3u8" with "seg1.ts" gives
    // "/x/seg1.ts".
    !uri.path.isNullOrBlank() ->
        uri.buildUpon().scheme(scheme).encodedAuthority(encodedAuthority)
            .encodedPath(encodedPath?.pathBaseDir).appendEncodedPath(uri.encodedPath).build()

    // With only a query, the base path is kept and the reference's query and fragment replace the
    // base's.
    !uri.query.isNullOrBlank() ->
        buildUpon().encodedQuery(uri.encodedQuery).encodedFragment(uri.encodedFragment).build()

    !uri.fragment.isNullOrBlank() ->
        buildUpon().encodedFragment(uri.encodedFragment).build()

    else ->
        this
}

fun Uri.resolve(uri: String): Uri = when {
    // A blank string returns the base unchanged instead of being parsed.
    uri.isBlank() ->
        this

    else ->
        resolve(Uri.parse(uri))
}

fun Uri.resolveCustomUri(
    referrer: Uri?,
    resolveScheme: (String) -> String
): Uri = when {
    scheme != null -> {
        val resolvedScheme = resolveScheme(scheme!!)
        uri@ this.buildUpon().scheme(resolvedScheme).apply {
            /* "root"オーソリティは、fileスキームなら空に、それ以外は参照元のものに置き換える。 */
            if (this@resolveCustomUri.authority == "root") {
                if (resolvedScheme == ContentResolver.SCHEME_FILE) {
                    authority("")
                } else {
                    referrer?.let {
                        encodedAuthority(it.encodedAuthority)
                    }
                }
            }
        }.build()
    }

    // A URI without a scheme has its encoded path appended to the referrer's path.
    referrer != null -> Uri.withAppendedPath(referrer, encodedPath)

    else -> this
}
