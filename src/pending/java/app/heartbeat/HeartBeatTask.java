/*
 * Runs one of two jobs on behalf of a HeartBeatController, chosen by kind. Kind 0 drains the
 * stored heartbeats and returns them as a header string, and any other kind stores one heartbeat
 * stamped with the current time and user agent. Both jobs lock the controller, so a write and a
 * drain never interleave on its storage. The controller passes instances to its executor, so
 * call() runs off the caller's thread.
 */
package app.heartbeat;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.platforminfo.UserAgentPublisher;
public final class HeartBeatTask implements Callable {
    public final HeartBeatController owner;
    public final int kind;

    @Override
    public final Object call() throws IOException, JSONException {
        switch (this.kind) {
            case 0: {
                // Collects the stored heartbeats into a gzip-compressed, base64-encoded header and clears them
                HeartBeatController owner = this.owner;
                synchronized (owner) {
                    HeartBeatStorage storage = (HeartBeatStorage) owner.storage.get();
                    ArrayList entries = storage.getAllHeartBeats();
                    // Storage is emptied before the JSON is built, so an exception later in this
                    // block leaves the entries already deleted. Empty storage still yields a
                    // header with an empty heartbeats array.
                    storage.deleteAllHeartBeats();
                    JSONArray heartbeats = new JSONArray();
                    for (int i = 0; i < entries.size(); i++) {
                        HeartBeatEntry entry = (HeartBeatEntry) entries.get(i);
                        JSONObject item = new JSONObject();
                        item.put("agent", entry.userAgent);
                        item.put("dates", new JSONArray(entry.dates));
                        heartbeats.put(item);
                    }
                    JSONObject header = new JSONObject();
                    header.put("heartbeats", heartbeats);
                    header.put("version", "2");
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // GZIP writes into Base64, which writes into the byte stream. The resources
                    // close inner first, so gzip's trailer and base64's final bytes both land in
                    // the stream before it is read below; reading inside the blocks would return
                    // truncated output.
                    try (Base64OutputStream base64 = new Base64OutputStream(stream, 11)) {
                        try (OutputStream gzip = new GZIPOutputStream(base64)) {
                            gzip.write(header.toString().getBytes("UTF-8"));
                        }
                    }
                    return stream.toString("UTF-8");
                }
            }
            default: {
                HeartBeatController owner = this.owner;
                synchronized (owner) {
                    ((HeartBeatStorage) owner.storage.get()).storeHeartBeat(System.currentTimeMillis(), ((UserAgentPublisher) owner.userAgentProvider.get()).getUserAgent());
                }
                return null;
            }
        }
    }

    public HeartBeatTask(HeartBeatController heartBeatController, int kind) {
        this.kind = kind;
        this.owner = heartBeatController;
    }
}
