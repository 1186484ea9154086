/*
 * Writes a karaoke session's event data to the cache, where the replay and the score result read
 * it back (moved from AndroidHelpers), and reads it back from the path that was handed on.
 */
package app.heartbeat;

import android.content.Context;

import java.io.File;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class EventDataFiles {

    public static String writeEventDataToFile(Context context, String eventData) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(eventData, "eventData");
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "getCacheDir(...)");
        // The file name is fixed, so every call writes to the same path in the cache directory.
        File file = new File(cacheDir, "event_data");
        FilesKt.writeText(file, eventData, Charsets.UTF_8);
        String path = file.getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        return path;
    }

    /** The event data written to [path] by writeEventDataToFile. */
    public static String resolveEventDataUri(String path) {
        return FilesKt.readText(new File(path), Charsets.UTF_8);
    }
}
