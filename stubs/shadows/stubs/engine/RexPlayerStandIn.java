/*
 * Stand-in for the player engine of the maker's native "rex-player" library, which can't be had:
 * Robolectric shadows (listed in src/test/resources/robolectric.properties) of RexPlayer,
 * RexPlayer.Builder and RexPlayerApi's companion, answering their external funs. The engine keeps
 * the JSON documents put at each path, fetches the lyrics and audio that a "resources" document
 * names (constants.lyrics_uri and audio_uri, or as Gson writes them, lyricsUri and audioUri) through the builder's repository, and takes the
 * song's length from them (the telop's duration or last line, the WAV's data size). It draws
 * nothing; its play time runs forward at the time scale while not paused, Waiting until the song
 * is loaded, Ready while the time is inside the song and Ended after it. Pushes go to the
 * subscriber and the components subscribed to the path.
 */
package stubs.engine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.obvovan.rex.player.Component;
import jp.co.obvovan.rex.player.PlayState;
import jp.co.obvovan.rex.player.PlayTime;
import jp.co.obvovan.rex.player.Properties;
import jp.co.obvovan.rex.player.Repository;
import jp.co.obvovan.rex.player.RexPlayer;
import jp.co.obvovan.rex.player.Subscriber;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class RexPlayerStandIn {
    private RexPlayerStandIn() {}

    /** The interface's static start-up loads the library: instrumented so that the load is a no-op. */
    @Implements(className = "jp.co.obvovan.rex.player.RexPlayerApi", isInAndroidSdk = false)
    public static class Api {}

    @Implements(className = "jp.co.obvovan.rex.player.RexPlayerApi$Companion", isInAndroidSdk = false)
    public static class Startup {
        @Implementation
        protected void startup(Object assetManager, String workDir, String config) {}
    }

    @Implements(value = RexPlayer.Builder.class, isInAndroidSdk = false)
    public static class Builder {
        private Repository repository;
        private Subscriber subscriber;

        @Implementation
        protected void initialize() {}

        @Implementation
        protected void dispose() {}

        @Implementation
        protected void setRepositoryInternal(Repository repository) {
            this.repository = repository;
        }

        @Implementation
        protected void setSubscriberInternal(Subscriber subscriber) {
            this.subscriber = subscriber;
        }

        @Implementation
        protected void setComponentFactoryInternal(RexPlayer.ComponentFactoryAndName[] factories) {}

        @Implementation
        protected RexPlayer newInstance(String rootAddress, boolean useGLThread) {
            RexPlayer player = ReflectionHelpers.callConstructor(RexPlayer.class, ClassParameter.from(long.class, 1L));
            Player engine = Shadow.extract(player);
            engine.repository = repository;
            engine.subscriber = subscriber;
            engine.root = rootAddress;
            return player;
        }

        @Implementation
        protected String resolveFileAssociations(String uri) {
            return new String(repository.fetch(uri), StandardCharsets.UTF_8);
        }
    }

    @Implements(value = RexPlayer.class, isInAndroidSdk = false)
    public static class Player {
        @RealObject private RexPlayer real;
        private Repository repository;
        private Subscriber subscriber;
        private String root = "/";
        private final Map<String, String> documents = new HashMap<>();
        private final Map<String, List<Component>> subscribed = new HashMap<>();
        private PlayTime playTime = new PlayTime(0.0, 1.0, false, -1L);
        private PlayState state = PlayState.Waiting;
        private double duration;

        @Implementation
        protected synchronized String put(String path, String json, String jsonURI) throws JSONException {
            documents.put(path, json);
            JSONObject constants = new JSONObject(json).optJSONObject("constants");
            if (constants != null) {
                duration = Math.max(lyricsLength(constants.optString("lyrics_uri", constants.optString("lyricsUri"))),
                        audioLength(constants.optString("audio_uri", constants.optString("audioUri"))));
            }
            return path;
        }

        @Implementation
        protected String post(String path, String json, String jsonURI) throws JSONException {
            return put(path, json, jsonURI);
        }

        @Implementation
        protected synchronized void patch(String path, String json) throws JSONException {
            JSONObject merged = new JSONObject(documents.getOrDefault(path, "{}"));
            JSONObject change = new JSONObject(json);
            for (String key : iterable(change)) {
                merged.put(key, change.get(key));
            }
            documents.put(path, merged.toString());
        }

        @Implementation
        protected synchronized String get(String path) {
            return documents.getOrDefault(path, "{}");
        }

        @Implementation
        protected synchronized boolean del(String path) {
            return documents.remove(path) != null;
        }

        /** The updater sees the time as of now, so that unpausing runs on from the paused time. */
        @Implementation
        protected synchronized void updatePlayTime(String path, RexPlayer.PlayTimeUpdater updater) {
            long now = System.nanoTime();
            PlayTime current = playTime.getActualTimeNs() < 0 ? playTime.with(playTime.getTime(), playTime.getTimeScale(),
                    playTime.getPaused(), now) : playTime.advanced(now);
            playTime = updater.update(current);
        }

        @Implementation
        protected String rootPath() {
            return root;
        }

        @Implementation
        protected void push(String path, String json) {
            if (subscriber != null) {
                subscriber.onPush(real, path, json);
            }
            for (Component component : subscribers(path)) {
                component.onPush(real, path, json);
            }
        }

        @Implementation
        protected void push(String path, byte[] data) {
            if (subscriber != null) {
                subscriber.onPush(real, path, data);
            }
            for (Component component : subscribers(path)) {
                component.onPush(real, path, data);
            }
        }

        @Implementation
        protected void pushAll(String path) {}

        @Implementation
        protected synchronized void subscribe(String path, Component component) {
            subscribed.computeIfAbsent(path, p -> new ArrayList<>()).add(component);
        }

        @Implementation
        protected synchronized void unsubscribe(String path, Component component) {
            subscribers(path).remove(component);
        }

        private synchronized List<Component> subscribers(String path) {
            return subscribed.getOrDefault(path, new ArrayList<>());
        }

        @Implementation
        protected synchronized Properties properties(String path) {
            return new Properties(path, root + path, 1.0, 0.0, duration, playTime, state, false);
        }

        @Implementation
        protected void render() {}

        @Implementation
        protected synchronized PlayState update(long nanos) {
            playTime = playTime.getActualTimeNs() < 0 ? playTime.with(playTime.getTime(), playTime.getTimeScale(),
                    playTime.getPaused(), nanos) : playTime.advanced(nanos);
            if (duration > 0) {
                state = playTime.getTime() < duration ? PlayState.Ready : PlayState.Ended;
            }
            return state;
        }

        @Implementation
        protected void onGLThread() {}

        @Implementation
        protected void dispose() {}

        private double lyricsLength(String uri) throws JSONException {
            if (uri.isEmpty()) {
                return 0;
            }
            JSONObject telop = new JSONObject(new String(repository.fetch(uri), StandardCharsets.UTF_8));
            if (telop.has("duration")) {
                return telop.getDouble("duration");
            }
            var lines = telop.optJSONArray("lines");
            return lines == null || lines.length() == 0 ? 0 : lines.getJSONObject(lines.length() - 1).optDouble("tail");
        }

        /** The length of a PCM WAV from its format and data chunks; 0 for anything else. */
        private double audioLength(String uri) {
            if (uri.isEmpty()) {
                return 0;
            }
            ByteBuffer wav = ByteBuffer.wrap(repository.fetch(uri)).order(ByteOrder.LITTLE_ENDIAN);
            return Wav.seconds(wav);
        }
    }

    private static Iterable<String> iterable(JSONObject object) {
        return object::keys;
    }
}
