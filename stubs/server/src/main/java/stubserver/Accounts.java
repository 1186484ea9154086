/*
 * Stand-in for the app's servers in this repo (stubs/server): the per-user state behind the /v1
 * endpoints (users, favourites, playlists and their songs, play and score histories, voice range,
 * nickname, ranking participation, sharing pins, bonus-time tickets, saved recordings), kept in
 * memory for the life of the server, and the answers computed from it.
 */
package stubserver;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * All state lives in plain collections inside one instance, and every method that reads or changes
 * it is synchronized on that instance, so one lock covers users, id counters and tickets. The
 * private helpers without the keyword (song, playlist, scoreRank, scoreDetail, score, page, slice)
 * are only reached from synchronized methods. A request that breaks a rule ends in a Failure or
 * Json.BadRequest, usually before anything is changed.
 */
final class Accounts {
    /**
     * Times are kept in UTC with whole seconds (see now), so the literal Z in this pattern matches
     * how they were taken.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /** How the debug bonus-time API's request writes a ticket's expiry (CreateBonusTimeRequestBody). */
    static final DateTimeFormatter REQUEST_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * Checked in createPlaylist before a new playlist is added, so a user holds at most 20.
     */
    static final int MAX_PLAYLISTS = 20;
    /**
     * Checked by addPlaylistSong and reorderPlaylistSongs; counts entries, so the same song twice
     * counts twice.
     */
    static final int MAX_PLAYLIST_SONGS = 100;
    /**
     * Counted in code points by updateNickname, so a character outside the BMP counts once, not
     * twice.
     */
    static final int MAX_NICKNAME = 20;

    /**
     * An entry in a playlist; its id is separate from the song number, so one song can appear more
     * than once and deletePlaylistSong removes a single entry by id.
     */
    static final class PlaylistSong {
        final int id;
        final String selSongNo;

        PlaylistSong(int id, String selSongNo) {
            this.id = id;
            this.selSongNo = selSongNo;
        }
    }

    /**
     * A user's playlist; playedAt stays null until playedPlaylist, and updatedAt moves on rename
     * and on any change to the songs.
     */
    static final class Playlist {
        final int id;
        String name;
        final LocalDateTime createdAt;
        LocalDateTime updatedAt;
        LocalDateTime playedAt;
        final List<PlaylistSong> songs = new ArrayList<>();

        Playlist(int id, String name, LocalDateTime now) {
            this.id = id;
            this.name = name;
            this.createdAt = now;
            this.updatedAt = now;
        }
    }

    /**
     * One posted play; playId comes from a counter shared by all users.
     */
    record Play(int playId, String selSongNo, LocalDateTime at) {}

    /**
     * One posted score, 0 to 100; result is the posted text, or empty when none was sent.
     */
    record Score(int scoreId, String selSongNo, float score, String result, LocalDateTime at) {}

    /**
     * One account, keyed in users by id; the numeric uuid is what ranking rows show, and pin gates
     * share.
     */
    static final class User {
        final int id;
        final String uuid;
        String pin;
        final String deviceName;
        String nickname;
        /**
         * 0 until joinRanking sets 0 or 1; only users with 1 appear in ranking.
         */
        int participating;
        /** sel_song_no to the time it was added, oldest first. */
        final LinkedHashMap<String, LocalDateTime> favourites = new LinkedHashMap<>();
        final LinkedHashMap<Integer, Playlist> playlists = new LinkedHashMap<>();
        final List<Play> plays = new ArrayList<>();
        final List<Score> scores = new ArrayList<>();
        /**
         * Both stay null until the first addVoiceRange, and after that only ever widen.
         */
        Integer minVoice;
        Integer maxVoice;
        /**
         * A set, so posting a range for the same song again does not raise number_of_songs.
         */
        final Set<String> voiceSongs = new TreeSet<>();
        /**
         * Both null until the first ticket is used; see useTicket.
         */
        LocalDateTime bonusStart;
        LocalDateTime bonusEnd;
        /**
         * Kept per user, so one ticket code can be used once by each user.
         */
        final Set<String> usedTickets = new HashSet<>();
        /**
         * Each entry is the song number and service type joined by a tab; countRecord splits them
         * again.
         */
        final List<String> recordings = new ArrayList<>();

        User(int id, String uuid, String pin, String deviceName) {
            this.id = id;
            this.uuid = uuid;
            this.pin = pin;
            this.deviceName = deviceName;
        }
    }

    /** An answer other than 2xx, sent as the app's ServiceError JSON. */
    static final class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /**
     * Its songs map, keyed by sel_song_no, is what every song number is checked against.
     */
    private final Catalogue catalogue;
    /**
     * Draws pins, the uuid suffix and ticket codes.
     */
    private final SecureRandom random = new SecureRandom();
    /**
     * Insertion ordered, so loops over users run in creation order, which sets which owner
     * bestScores meets first.
     */
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /**
     * Starting here makes every uuid eight digits or more; see createUser.
     */
    private int nextUserId = 10001;
    /**
     * These counters are shared by all users, so playlist, entry, play and score ids are unique
     * across the server, not per user.
     */
    private int nextPlaylistId = 1;
    private int nextPlaylistSongId = 1;
    private int nextPlayId = 1;
    private int nextScoreId = 1;
    /** Bonus-time tickets issued through the debug create call: code to its minutes and expiry. */
    private final Map<String, Object[]> tickets = new HashMap<>();

    Accounts(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    /**
     * Nanos are dropped so stored times equal what TIME prints; two events in the same second then
     * tie and are ordered by id.
     */
    static LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC).withNano(0);
    }

    // ---- users -----------------------------------------------------------------------------

    synchronized Map<String, Object> createUser(String deviceName) {
        // Eight digits with leading zeros, e.g. 42 gives "00000042"; updatePin later allows
        // letters too.
        String pin = String.format(Locale.ROOT, "%08d", random.nextInt(100_000_000));
        // The uuid is numeric: ranking rows carry it as their user_id, and the app finds its own
        // row by comparing that number with its stored uuid.
        int id = nextUserId++;
        // id * 1000 plus a draw below 1000, e.g. id 10001 and draw 37 give "10001037"; dividing by
        // 1000 gives back the id, so two users never share a uuid.
        User u = new User(id, String.valueOf(id * 1000 + random.nextInt(1000)), pin, deviceName);
        users.put(u.id, u);
        return userJson(u);
    }

    /**
     * user_id is sent as a string, while ranking sends the uuid as a number.
     */
    static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", String.valueOf(u.id));
        m.put("uuid", u.uuid);
        m.put("pin", u.pin);
        return m;
    }

    /** The caller, from the X-UserId header the app sends, else from X-UUID. */
    synchronized User caller(String userIdHeader, String uuidHeader) {
        // A header that is not a number, or names no user, falls through to the uuid lookup
        // instead of failing here.
        if (userIdHeader != null && !userIdHeader.isEmpty()) {
            try {
                User u = users.get(Integer.parseInt(userIdHeader.trim()));
                if (u != null) {
                    return u;
                }
            } catch (NumberFormatException ignored) {
                // falls through to the uuid
            }
        }
        // A linear scan over all users, matching the trimmed header exactly.
        if (uuidHeader != null) {
            for (User u : users.values()) {
                if (u.uuid.equals(uuidHeader.trim())) {
                    return u;
                }
            }
        }
        // Reached when neither header names a user, including when both are missing.
        throw new Failure(401, "40101", "unknown user: send X-UserId of a user made by POST /v1/users");
    }

    /** Like caller, but null when the request names no known user. */
    synchronized User callerOrNull(String userIdHeader, String uuidHeader) {
        // Used by endpoints that also answer anonymous callers, such as ranking and countRecord.
        try {
            return caller(userIdHeader, uuidHeader);
        } catch (Failure f) {
            return null;
        }
    }

    /**
     * Used as a check before changes: callers look up the song first, so an unknown number gives
     * 404 with state unchanged.
     */
    private Catalogue.Song song(String selSongNo) {
        Catalogue.Song s = catalogue.songs.get(selSongNo);
        if (s == null) {
            throw new Failure(404, "40401", "no song " + selSongNo);
        }
        return s;
    }

    // ---- favourites ------------------------------------------------------------------------

    synchronized Map<String, Object> favourites(User u) {
        // The map keeps the order songs were added, so reversing a copy gives newest first;
        // results is the full count, as there is no paging.
        List<Object> data = new ArrayList<>();
        List<String> newestFirst = new ArrayList<>(u.favourites.keySet());
        java.util.Collections.reverse(newestFirst);
        for (String no : newestFirst) {
            data.add(Map.of("sel_song_no", no));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("results", data.size());
        return m;
    }

    synchronized void addFavourite(User u, Map<String, Object> body) {
        String no = Json.required(body, "sel_song_no");
        Catalogue.Song s = song(no);
        String artistId = Json.str(body, "artist_id");
        // artist_id is optional; only a non-empty one is checked against the song's artist.
        if (artistId != null && !artistId.isEmpty() && !artistId.equals(s.artist().id())) {
            throw new Failure(400, "40002", "artist_id " + artistId + " is not the artist of " + no);
        }
        // Put on an existing key would keep its old place, so the removal moves a re-added song to
        // the newest end and renews its time.
        u.favourites.remove(no);
        u.favourites.put(no, now());
    }

    synchronized Map<String, Object> verifyFavourite(User u, String no) {
        // No song check here, so an unknown number simply gives false.
        return Map.of("registered", u.favourites.containsKey(no));
    }

    synchronized void deleteFavourite(User u, String no) {
        // Map.remove returns null when the key was absent, which is the 404 case.
        if (u.favourites.remove(no) == null) {
            throw new Failure(404, "40402", "song " + no + " is not a favourite");
        }
    }

    // ---- voice range, profile ------------------------------------------------------------

    synchronized void addVoiceRange(User u, Map<String, Object> body) {
        String no = Json.required(body, "sel_song_no");
        // Only validates the song; the stored range is not per song.
        song(no);
        // Integer.MIN_VALUE is passed as Json.intVal's fallback and is what the check below treats
        // as missing.
        int min = Json.intVal(body, "min_voice_range", Integer.MIN_VALUE);
        int max = Json.intVal(body, "max_voice_range", Integer.MIN_VALUE);
        if (min == Integer.MIN_VALUE || max == Integer.MIN_VALUE || min > max) {
            throw new Failure(400, "40003", "min_voice_range and max_voice_range are required, min <= max");
        }
        // The range only widens: stored 50..70 with a post of 45..60 becomes 45..70.
        u.minVoice = u.minVoice == null ? min : Math.min(u.minVoice, min);
        u.maxVoice = u.maxVoice == null ? max : Math.max(u.maxVoice, max);
        u.voiceSongs.add(no);
    }

    synchronized Map<String, Object> voiceRange(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Both values are null and the count 0 until a range is posted or after a reset.
        m.put("max_voice_range", u.maxVoice);
        m.put("min_voice_range", u.minVoice);
        m.put("number_of_songs", u.voiceSongs.size());
        return m;
    }

    /**
     * Clears all three parts and answers with the emptied state.
     */
    synchronized Map<String, Object> resetVoiceRange(User u) {
        u.minVoice = null;
        u.maxVoice = null;
        u.voiceSongs.clear();
        return voiceRange(u);
    }

    synchronized Map<String, Object> profile(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nickname", u.nickname);
        m.put("participating_in_ranking", u.participating);
        return m;
    }

    synchronized void updateNickname(User u, Map<String, Object> body) {
        // A blank name, such as only spaces, fails like a missing one.
        String name = Json.str(body, "nickname");
        if (name == null || name.isBlank()) {
            throw new Failure(400, "40004", "nickname is required");
        }
        if (name.codePointCount(0, name.length()) > MAX_NICKNAME) {
            throw new Failure(400, "40005", "nickname is longer than " + MAX_NICKNAME);
        }
        // Both the nickname and each taboo word pass through Catalogue.norm and are compared as
        // substrings, so a word inside a longer name is refused too.
        String folded = Catalogue.norm(name);
        for (String taboo : catalogue.tabooWords) {
            if (folded.contains(Catalogue.norm(taboo))) {
                throw new Failure(403, "40301", "nickname contains a word that cannot be used");
            }
        }
        // The name is stored as sent, not in its folded form.
        u.nickname = name;
    }

    synchronized void joinRanking(User u, Map<String, Object> body) {
        // The -1 fallback fails the 0-or-1 check, so a missing field is a 400.
        int v = Json.intVal(body, "participating_in_ranking", -1);
        if (v != 0 && v != 1) {
            throw new Failure(400, "40006", "participating_in_ranking must be 0 or 1");
        }
        // Only joining needs a nickname; leaving with 0 always works.
        if (v == 1 && u.nickname == null) {
            throw new Failure(400, "40007", "set a nickname before joining the ranking");
        }
        u.participating = v;
    }

    // ---- playlists -------------------------------------------------------------------------

    private Playlist playlist(User u, int id) {
        // Looks only among this user's playlists, so another user's playlist id also gives 404.
        Playlist p = u.playlists.get(id);
        if (p == null) {
            throw new Failure(404, "40403", "no playlist " + id);
        }
        return p;
    }

    static Map<String, Object> playlistJson(Playlist p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("name", p.name);
        List<String> nos = new ArrayList<>();
        for (PlaylistSong s : p.songs) {
            nos.add(s.selSongNo);
        }
        m.put("sel_song_nos", nos);
        m.put("created_at", p.createdAt.format(TIME));
        m.put("updated_at", p.updatedAt.format(TIME));
        // Null until playedPlaylist has been called for this playlist.
        m.put("played_at", p.playedAt == null ? null : p.playedAt.format(TIME));
        return m;
    }

    /** sort_by: name, created_at, updated_at, played_at (a leading '-' or a _desc/_asc suffix sets the order). */
    synchronized List<Object> playlists(User u, String sortBy) {
        // Null sorts by id; matching is by substring on the lower-cased text, so "name",
        // "Name_desc" and "-name" all pick the name key.
        String s = sortBy == null ? "" : sortBy.toLowerCase(Locale.ROOT);
        boolean asc = s.endsWith("_asc") || s.endsWith(" asc");
        // When both are set, asc wins: "-name_asc" sorts ascending, "-name" descending.
        boolean desc = s.startsWith("-") || s.endsWith("_desc") || s.endsWith(" desc");
        Comparator<Playlist> c;
        boolean ascDefault;
        // The keys are tested in this order, and the first substring found picks the comparator.
        if (s.contains("name")) {
            // Every comparator ends with the id so ties have a fixed order; reversing also
            // reverses that tie order.
            c = Comparator.comparing((Playlist p) -> p.name).thenComparingInt(p -> p.id);
            ascDefault = true;
        } else if (s.contains("played")) {
            // Never-played playlists come first ascending, and so last under the default
            // descending order.
            c = Comparator.comparing((Playlist p) -> p.playedAt, Comparator.nullsFirst(Comparator.naturalOrder()))
                    .thenComparingInt(p -> p.id);
            ascDefault = false;
        } else if (s.contains("updated")) {
            c = Comparator.comparing((Playlist p) -> p.updatedAt).thenComparingInt(p -> p.id);
            ascDefault = false;
        } else if (s.contains("created")) {
            c = Comparator.comparing((Playlist p) -> p.createdAt).thenComparingInt(p -> p.id);
            ascDefault = false;
        } else {
            c = Comparator.comparingInt((Playlist p) -> p.id);
            ascDefault = true;
        }
        // Dates default to newest first, names and ids to ascending: "updated_at" gives newest
        // first, "updated_at_asc" oldest first.
        boolean ascending = asc || (!desc && ascDefault);
        List<Playlist> list = new ArrayList<>(u.playlists.values());
        list.sort(ascending ? c : c.reversed());
        List<Object> out = new ArrayList<>();
        for (Playlist p : list) {
            out.add(playlistJson(p));
        }
        return out;
    }

    synchronized Map<String, Object> getPlaylist(User u, int id) {
        return playlistJson(playlist(u, id));
    }

    private static String playlistName(Map<String, Object> body) {
        String name = Json.str(body, "name");
        if (name == null || name.isBlank()) {
            throw new Failure(400, "40008", "name is required");
        }
        // Counted in code points, as for nicknames.
        if (name.codePointCount(0, name.length()) > 50) {
            throw new Failure(400, "40009", "name is longer than 50");
        }
        return name;
    }

    synchronized Map<String, Object> createPlaylist(User u, Map<String, Object> body) {
        String name = playlistName(body);
        // Checked after the name, so a bad name gives 40008 or 40009 even when the limit is
        // reached.
        if (u.playlists.size() >= MAX_PLAYLISTS) {
            throw new Failure(400, "40010", "at most " + MAX_PLAYLISTS + " playlists");
        }
        String first = Json.str(body, "sel_song_no");
        // The optional first song is checked before any id is taken, so a failing request creates
        // nothing.
        if (first != null && !first.isEmpty()) {
            song(first);
        }
        Playlist p = new Playlist(nextPlaylistId++, name, now());
        if (first != null && !first.isEmpty()) {
            p.songs.add(new PlaylistSong(nextPlaylistSongId++, first));
        }
        u.playlists.put(p.id, p);
        return playlistJson(p);
    }

    synchronized void renamePlaylist(User u, Map<String, Object> body) {
        // Ids start at 1, so the -1 fallback never matches and a missing playlist_id gives 404.
        Playlist p = playlist(u, Json.intVal(body, "playlist_id", -1));
        // The playlist is looked up first, so an unknown id gives 404 before the name is checked.
        p.name = playlistName(body);
        p.updatedAt = now();
    }

    synchronized void playedPlaylist(User u, int id) {
        // Only playedAt changes; updatedAt stays as it was.
        playlist(u, id).playedAt = now();
    }

    synchronized void deletePlaylist(User u, int id) {
        // The lookup makes an unknown id a 404 before removal.
        playlist(u, id);
        u.playlists.remove(id);
    }

    static Map<String, Object> playlistSongJson(Playlist p, PlaylistSong s, int order) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.id);
        m.put("playlist_id", p.id);
        m.put("sel_song_no", s.selSongNo);
        m.put("play_order", order);
        return m;
    }

    synchronized List<Object> playlistSongs(User u, int id) {
        Playlist p = playlist(u, id);
        List<Object> out = new ArrayList<>();
        // play_order is the 1-based position in the list.
        for (int i = 0; i < p.songs.size(); i++) {
            out.add(playlistSongJson(p, p.songs.get(i), i + 1));
        }
        return out;
    }

    synchronized Map<String, Object> addPlaylistSong(User u, Map<String, Object> body) {
        Playlist p = playlist(u, Json.intVal(body, "playlist_id", -1));
        String no = Json.required(body, "sel_song_no");
        song(no);
        // Checked after the song, so an unknown song gives 404 even in a full playlist.
        if (p.songs.size() >= MAX_PLAYLIST_SONGS) {
            throw new Failure(400, "40011", "at most " + MAX_PLAYLIST_SONGS + " songs in a playlist");
        }
        PlaylistSong s = new PlaylistSong(nextPlaylistSongId++, no);
        p.songs.add(s);
        p.updatedAt = now();
        // The new entry is last, so its order is the new size.
        return playlistSongJson(p, s, p.songs.size());
    }

    /** Sets the playlist's songs to the given order; entries already there keep their ids. */
    @SuppressWarnings("unchecked")
    synchronized void reorderPlaylistSongs(User u, int id, Map<String, Object> body) {
        Playlist p = playlist(u, id);
        Object raw = body.get("sel_song_nos");
        // A missing field and a field that is not a list both give 40012.
        if (!(raw instanceof List)) {
            throw new Failure(400, "40012", "sel_song_nos is required");
        }
        List<Object> nos = (List<Object>) raw;
        if (nos.size() > MAX_PLAYLIST_SONGS) {
            throw new Failure(400, "40011", "at most " + MAX_PLAYLIST_SONGS + " songs in a playlist");
        }
        // Each old entry can be claimed once; names not matched are dropped and new ones get fresh
        // ids.
        List<PlaylistSong> old = new ArrayList<>(p.songs);
        List<PlaylistSong> next = new ArrayList<>();
        for (Object o : nos) {
            // A JSON number read as a Double, e.g. 12345.0, becomes "12345", so numeric and string
            // song numbers compare alike.
            String no = o instanceof Double d ? String.valueOf(d.longValue()) : String.valueOf(o);
            // Every number is checked before p.songs is touched, so an unknown song leaves the
            // playlist's songs as they were.
            song(no);
            PlaylistSong kept = null;
            // The first unclaimed entry with the same song is kept: old [A#1, A#2] and new [A, A,
            // A] gives A#1, A#2 and a fresh A.
            for (PlaylistSong s : old) {
                if (s.selSongNo.equals(no)) {
                    kept = s;
                    break;
                }
            }
            if (kept != null) {
                old.remove(kept);
            } else {
                kept = new PlaylistSong(nextPlaylistSongId++, no);
            }
            next.add(kept);
        }
        p.songs.clear();
        p.songs.addAll(next);
        p.updatedAt = now();
    }

    synchronized void deletePlaylistSong(User u, int id, int playlistSongId) {
        Playlist p = playlist(u, id);
        // Matches the entry id, not the song number, so only one of several copies of a song is
        // removed.
        if (!p.songs.removeIf(s -> s.id == playlistSongId)) {
            throw new Failure(404, "40404", "no song entry " + playlistSongId + " in playlist " + id);
        }
        p.updatedAt = now();
    }

    // ---- sharing pins ----------------------------------------------------------------------

    synchronized Map<String, Object> sharingPins(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("user_id", String.valueOf(u.id));
        m.put("pin", u.pin);
        return m;
    }

    synchronized void updatePin(User u, Map<String, Object> body) {
        String pin = Json.str(body, "pin");
        // 4 to 16 ASCII letters or digits; anything else, or a missing pin, gives 40013.
        if (pin == null || !pin.matches("[0-9A-Za-z]{4,16}")) {
            throw new Failure(400, "40013", "pin must be 4 to 16 letters or digits");
        }
        u.pin = pin;
    }

    /** Takes over another user's data: favourites, playlists, histories, voice range, profile. */
    synchronized void share(User u, Map<String, Object> body) {
        String idText = Json.required(body, "user_id");
        String pin = Json.required(body, "pin");
        User from;
        try {
            // A user_id that is not a number is treated like an unknown user and gives 404.
            from = users.get(Integer.parseInt(idText.trim()));
        } catch (NumberFormatException e) {
            from = null;
        }
        if (from == null) {
            throw new Failure(404, "40405", "no user " + idText);
        }
        // The pin is compared exactly, case included.
        if (!from.pin.equals(pin)) {
            throw new Failure(403, "40302", "the pin does not match");
        }
        // Sharing with oneself changes nothing and is not an error.
        if (from == u) {
            return;
        }
        // Replaces the caller's data with the other user's rather than merging; bonus time, used
        // tickets, recordings and the caller's own pin are left as they were.
        u.favourites.clear();
        u.favourites.putAll(from.favourites);
        u.playlists.clear();
        for (Playlist p : from.playlists.values()) {
            // Playlists and their entries get fresh ids, so later edits by either user do not
            // reach the other, while the three times carry over.
            Playlist copy = new Playlist(nextPlaylistId++, p.name, p.createdAt);
            copy.updatedAt = p.updatedAt;
            copy.playedAt = p.playedAt;
            for (PlaylistSong s : p.songs) {
                copy.songs.add(new PlaylistSong(nextPlaylistSongId++, s.selSongNo));
            }
            u.playlists.put(copy.id, copy);
        }
        u.plays.clear();
        // Plays and scores are the same record objects, so their ids and times are unchanged in
        // both accounts.
        u.plays.addAll(from.plays);
        u.scores.clear();
        u.scores.addAll(from.scores);
        u.minVoice = from.minVoice;
        u.maxVoice = from.maxVoice;
        u.voiceSongs.clear();
        u.voiceSongs.addAll(from.voiceSongs);
        u.nickname = from.nickname;
        u.participating = from.participating;
    }

    // ---- play and score histories ----------------------------------------------------------

    private static Map<String, Object> page(List<?> all, int page, int limit, List<Object> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        // pages is the ceiling of size over limit and at least 1: 25 items with limit 10 give 3
        // pages, and none give 1.
        int pages = limit <= 0 ? 1 : Math.max(1, (all.size() + limit - 1) / limit);
        m.put("data", data);
        m.put("results", all.size());
        m.put("page", page);
        m.put("pages", pages);
        // has_more is false on the last page and on any page past it.
        m.put("has_more", page < pages);
        return m;
    }

    private static <T> List<T> slice(List<T> all, int page, int limit) {
        // Every caller calls slice before page, so a zero or negative page or limit ends here with
        // 400.
        if (page < 1 || limit < 1) {
            throw new Failure(400, "40014", "page and limit must be positive");
        }
        // A page past the end clamps to an empty list: 25 items, page 4, limit 10 start at 25 and
        // give nothing.
        int from = Math.min(all.size(), (page - 1) * limit);
        return all.subList(from, Math.min(all.size(), from + limit));
    }

    synchronized Map<String, Object> playHistories(User u, int page, int limit) {
        List<Play> all = new ArrayList<>(u.plays);
        // reversed applies to the whole chain, so newest first and, within one second, the higher
        // play id first.
        all.sort(Comparator.comparing(Play::at).thenComparingInt(Play::playId).reversed());
        List<Object> data = new ArrayList<>();
        for (Play p : slice(all, page, limit)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sel_song_no", p.selSongNo());
            m.put("datetime", p.at().format(TIME));
            m.put("play_id", p.playId());
            data.add(m);
        }
        return page(all, page, limit, data);
    }

    synchronized void addPlay(User u, Map<String, Object> body) {
        String no = Json.required(body, "sel_song_no");
        song(no);
        u.plays.add(new Play(nextPlayId++, no, now()));
    }

    synchronized void deletePlay(User u, String no, int playId) {
        // Both the play id and the song must match, so a right id with the wrong song is a 404.
        if (!u.plays.removeIf(p -> p.playId() == playId && p.selSongNo().equals(no))) {
            throw new Failure(404, "40406", "no play " + playId + " of song " + no);
        }
    }

    /**
     * Thresholds are inclusive: 95 is rainbow, 89.9 silver, 69.99 none.
     */
    static String medal(float score) {
        if (score >= 95) {
            return "rainbow";
        } else if (score >= 90) {
            return "gold";
        } else if (score >= 85) {
            return "silver";
        } else if (score >= 70) {
            return "bronze";
        }
        return "none";
    }

    /** Best score per user on a song, of users for whom include is true, best first. */
    synchronized List<Score> bestScores(String no, java.util.function.Predicate<User> include,
                                         LocalDateTime since, Map<Score, User> owners) {
        // For each included user, the highest score on the song at or after since (null means all
        // time); strict > keeps the earliest of equal bests.
        List<Score> best = new ArrayList<>();
        for (User user : users.values()) {
            if (!include.test(user)) {
                continue;
            }
            Score top = null;
            for (Score s : user.scores) {
                if (s.selSongNo().equals(no) && (since == null || !s.at().isBefore(since))
                        && (top == null || s.score() > top.score())) {
                    top = s;
                }
            }
            if (top != null) {
                best.add(top);
                // owners may be null when the caller needs only the scores.
                if (owners != null) {
                    owners.put(top, user);
                }
            }
        }
        // Only the score comparison is reversed; equal scores are then ordered oldest first, so
        // the earlier best ranks higher.
        best.sort(Comparator.comparingDouble((Score s) -> s.score()).reversed().thenComparing(Score::at));
        return best;
    }

    /** The user's place among all users' best scores on the song, or null without a score. */
    synchronized Integer songRank(User u, String no) {
        Map<Score, User> owners = new HashMap<>();
        // Counts every user with a score, whether or not they take part in the ranking, over all
        // time.
        List<Score> best = bestScores(no, x -> true, null, owners);
        for (int i = 0; i < best.size(); i++) {
            // Identity is compared, so the place is this user's own row.
            if (owners.get(best.get(i)) == u) {
                return i + 1;
            }
        }
        return null;
    }

    /** The place a score takes among every score posted for its song. */
    private Integer scoreRank(Score score) {
        // One plus the count of strictly higher scores on the song from all users, own scores
        // included; equal scores share a place: 90, 85, 85 rank 1, 2, 2.
        int rank = 1;
        for (User user : users.values()) {
            for (Score s : user.scores) {
                if (s.selSongNo().equals(score.selSongNo()) && s.score() > score.score()) {
                    rank++;
                }
            }
        }
        return rank;
    }

    private Map<String, Object> scoreDetail(Score s) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sel_song_no", s.selSongNo());
        m.put("score_id", s.scoreId());
        m.put("score", s.score());
        m.put("rank", scoreRank(s));
        m.put("result", s.result());
        m.put("datetime", s.at().format(TIME));
        return m;
    }

    synchronized Map<String, Object> addScore(User u, Map<String, Object> body) {
        String no = Json.required(body, "sel_song_no");
        song(no);
        Object raw = body.get("score");
        // Accepts any JSON number from 0 to 100 inclusive; a string such as "90" fails.
        if (!(raw instanceof Number n) || n.doubleValue() < 0 || n.doubleValue() > 100) {
            throw new Failure(400, "40015", "score must be a number from 0 to 100");
        }
        String result = Json.str(body, "result");
        // Stored as a float; the answer carries the score's rank at the time it was posted.
        Score s = new Score(nextScoreId++, no, ((Number) raw).floatValue(), result == null ? "" : result, now());
        u.scores.add(s);
        return scoreDetail(s);
    }

    private Score score(User u, String no, int scoreId) {
        for (Score s : u.scores) {
            if (s.scoreId() == scoreId && s.selSongNo().equals(no)) {
                return s;
            }
        }
        throw new Failure(404, "40407", "no score " + scoreId + " of song " + no);
    }

    synchronized Map<String, Object> scoreDetail(User u, String no, int scoreId) {
        return scoreDetail(score(u, no, scoreId));
    }

    synchronized void deleteScore(User u, String no, int scoreId) {
        // score() throws 404 before anything is removed when the id and song do not match.
        u.scores.remove(score(u, no, scoreId));
    }

    /** One song's scores of the user; sort: score, or by date (default), _asc for oldest/lowest first. */
    synchronized Map<String, Object> songScores(User u, String no, String sort, int page, int limit) {
        // An unknown song is a 404 even though only the user's own scores are read.
        song(no);
        List<Score> all = new ArrayList<>();
        for (Score s : u.scores) {
            if (s.selSongNo().equals(no)) {
                all.add(s);
            }
        }
        String o = sort == null ? "" : sort.toLowerCase(Locale.ROOT);
        // Any sort text holding "score" sorts by score then time; everything else by time then id.
        Comparator<Score> c = o.contains("score")
                ? Comparator.comparingDouble((Score s) -> s.score()).thenComparing(Score::at)
                : Comparator.comparing(Score::at).thenComparingInt(Score::scoreId);
        // Descending by default; text holding "asc" or "old" gives ascending, e.g. "oldest" or
        // "score_asc".
        all.sort(o.contains("asc") || o.contains("old") ? c : c.reversed());
        List<Object> data = new ArrayList<>();
        for (Score s : slice(all, page, limit)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sel_song_no", s.selSongNo());
            m.put("datetime", s.at().format(TIME));
            // Here the score is a string with three decimals, e.g. 87.5 gives "87.500", unlike the
            // numeric score elsewhere.
            m.put("score", String.format(Locale.ROOT, "%.3f", s.score()));
            m.put("score_id", s.scoreId());
            m.put("rank", scoreRank(s));
            data.add(m);
        }
        Map<String, Object> m = page(all, page, limit, data);
        // best, singings and rank cover all the user's scores on the song, not only the page; best
        // stays null with none.
        Float best = null;
        for (Score s : all) {
            if (best == null || s.score() > best) {
                best = s.score();
            }
        }
        m.put("score", best);
        m.put("singings", all.size());
        m.put("rank", songRank(u, no));
        return m;
    }

    /**
     * The user's sung songs, each with its best score and medal, filtered by medal (all or one),
     * sorted by datetime, score, singings or name, plus the count of songs per medal.
     */
    synchronized Map<String, Object> medalScores(User u, String medal, String sortBy, String order, int page, int limit) {
        // Songs keep the order in which they were first scored.
        Map<String, List<Score>> bySong = new LinkedHashMap<>();
        for (Score s : u.scores) {
            bySong.computeIfAbsent(s.selSongNo(), k -> new ArrayList<>()).add(s);
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        // Seeded so every medal appears in medal_count, with 0 where none.
        for (String k : new String[] {"rainbow", "gold", "silver", "bronze", "none"}) {
            counts.put(k, 0);
        }
        String want = medal == null || medal.isEmpty() ? "all" : medal.toLowerCase(Locale.ROOT);
        List<Score> bests = new ArrayList<>();
        Map<String, Integer> singings = new HashMap<>();
        Map<String, LocalDateTime> last = new HashMap<>();
        for (Map.Entry<String, List<Score>> e : bySong.entrySet()) {
            Score best = e.getValue().stream().max(Comparator.comparingDouble(Score::score)).orElseThrow();
            String m = medal(best.score());
            // Counted before the filter, so medal_count is the same whatever medal is asked for.
            counts.merge(m, 1, Integer::sum);
            if (want.equals("all") || want.equals(m)) {
                bests.add(best);
                singings.put(e.getKey(), e.getValue().size());
                // The latest time of any score on the song, shown as datetime and used as the
                // default sort key.
                last.put(e.getKey(), e.getValue().stream().map(Score::at).max(Comparator.naturalOrder()).orElseThrow());
            }
        }
        String s = sortBy == null ? "" : sortBy.toLowerCase(Locale.ROOT);
        Comparator<Score> c;
        if (s.contains("score")) {
            c = Comparator.comparingDouble(Score::score);
        } else if (s.contains("sing") || s.contains("count")) {
            c = Comparator.comparingInt(x -> singings.get(x.selSongNo()));
        } else if (s.contains("name")) {
            // Sorts by the song's ruby field from the catalogue.
            c = Comparator.comparing(x -> catalogue.songs.get(x.selSongNo()).ruby());
        } else {
            c = Comparator.comparing(x -> last.get(x.selSongNo()));
        }
        // Ties fall back to the song number so the order is fixed.
        c = c.thenComparing(Score::selSongNo);
        String o = order == null ? "" : order.toLowerCase(Locale.ROOT);
        // Descending unless order starts with "asc"; null or empty order is descending.
        bests.sort(o.startsWith("asc") ? c : c.reversed());
        List<Object> data = new ArrayList<>();
        for (Score b : slice(bests, page, limit)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sel_song_no", b.selSongNo());
            m.put("datetime", last.get(b.selSongNo()).format(TIME));
            m.put("score", b.score());
            // Always null, as rows here come from scores, not plays.
            m.put("play_id", null);
            m.put("score_id", b.scoreId());
            m.put("singings", singings.get(b.selSongNo()));
            // The user's place among all users on that song, computed per row.
            m.put("rank", songRank(u, b.selSongNo()));
            m.put("medal", medal(b.score()));
            Catalogue.Song song = catalogue.songs.get(b.selSongNo());
            m.put("song", song == null ? null : catalogue.songJson(song, null, null));
            data.add(m);
        }
        Map<String, Object> m = page(bests, page, limit, data);
        m.put("medal_count", counts);
        return m;
    }

    // ---- score ranking ---------------------------------------------------------------------

    static LocalDateTime since(String term) {
        String t = term == null ? "" : term.toLowerCase(Locale.ROOT);
        LocalDateTime now = now();
        if (t.startsWith("day") || t.startsWith("daily") || t.equals("today")) {
            return now.minusDays(1);
        } else if (t.startsWith("week")) {
            return now.minusDays(7);
        } else if (t.startsWith("month")) {
            return now.minusDays(30);
        } else if (t.startsWith("year")) {
            return now.minusDays(365);
        }
        return null;
    }

    synchronized Map<String, Object> ranking(User caller, String no, String term) {
        song(no);
        Map<Score, User> owners = new HashMap<>();
        // Only users who take part, each with one best score inside the window.
        List<Score> best = bestScores(no, x -> x.participating == 1, since(term), owners);
        List<Object> list = new ArrayList<>();
        // At most the top 100 rows.
        for (Score s : best.subList(0, Math.min(100, best.size()))) {
            Map<String, Object> m = new LinkedHashMap<>();
            User owner = owners.get(s);
            // uuids are made of digits only in createUser, so parsing them gives the number the
            // app compares with its stored uuid.
            m.put("user_id", Integer.parseInt(owner.uuid));
            m.put("nickname", owner.nickname);
            m.put("score", s.score());
            list.add(m);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        // An anonymous caller gets a null nickname and 0.
        m.put("nickname", caller == null ? null : caller.nickname);
        m.put("participating_in_ranking", caller == null ? 0 : caller.participating);
        m.put("ranking", list);
        return m;
    }

    synchronized Map<String, Object> average(String no) {
        song(no);
        double sum = 0;
        int n = 0;
        for (User user : users.values()) {
            for (Score s : user.scores) {
                if (s.selSongNo().equals(no)) {
                    sum += s.score();
                    n++;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        // Rounded to three decimals: scores 90, 80 and 80 give 83.333...; no scores give null.
        m.put("average_score", n == 0 ? null : (float) (Math.round(sum / n * 1000) / 1000.0));
        return m;
    }

    /** Posted plays and posted scores of each song, by every user, from `from` to before `to`. */
    synchronized Map<String, Integer> playCounts(LocalDateTime from, LocalDateTime to) {
        Map<String, Integer> counts = new HashMap<>();
        for (User user : users.values()) {
            for (Play p : user.plays) {
                if ((from == null || !p.at().isBefore(from)) && (to == null || p.at().isBefore(to))) {
                    counts.merge(p.selSongNo(), 1, Integer::sum);
                }
            }
            for (Score s : user.scores) {
                if ((from == null || !s.at().isBefore(from)) && (to == null || s.at().isBefore(to))) {
                    counts.merge(s.selSongNo(), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    // ---- bonus time ------------------------------------------------------------------------

    synchronized Map<String, Object> bonusTime(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        // Sends the server's own current time alongside, so the end can be compared with it.
        m.put("current_datetime", now().format(TIME));
        m.put("start_datetime", u.bonusStart == null ? null : u.bonusStart.format(TIME));
        m.put("end_datetime", u.bonusEnd == null ? null : u.bonusEnd.format(TIME));
        return m;
    }

    /** The debug bonus-time API's create call: issues a new ticket code for bonus_minutes. */
    synchronized Map<String, Object> createTicket(Map<String, Object> body) {
        int minutes = Json.intVal(body, "bonus_minutes", 0);
        if (minutes <= 0) {
            // A missing, zero or negative bonus_minutes fails through Json.BadRequest, not
            // Failure.
            throw new Json.BadRequest("bonus_minutes is required");
        }
        String expiredAt = Json.str(body, "expired_at");
        // "BT" and eight upper-case hex digits of a random int; a negative int prints as its two's
        // complement, e.g. -1 gives BTFFFFFFFF.
        String code = String.format(Locale.ROOT, "BT%08X", random.nextInt());
        // expired_at is optional and must match REQUEST_TIME; null means the ticket never expires.
        tickets.put(code, new Object[] {minutes, expiredAt == null ? null : LocalDateTime.parse(expiredAt, REQUEST_TIME)});
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ticket_cd", code);
        m.put("url", "jkr://bonus_time?id=" + code);
        return m;
    }

    synchronized Map<String, Object> useTicket(User u, Map<String, Object> body) {
        String code = Json.str(body, "ticket_cd");
        // Trimmed and upper-cased, so " bt00ab12cd " finds BT00AB12CD.
        String key = code == null ? "" : code.trim().toUpperCase(Locale.ROOT);
        Object[] ticket = tickets.get(key);
        LocalDateTime now = now();
        // Still valid at the expiry second itself, as only a time after it is refused.
        if (ticket == null || (ticket[1] != null && now.isAfter((LocalDateTime) ticket[1]))) {
            throw new Failure(404, "40408", "ticket " + code + " is not valid");
        }
        // Set.add returns false on a second use; this runs after the validity check, so an expired
        // ticket answers 404 even when already used.
        if (!u.usedTickets.add(key)) {
            throw new Failure(409, "40901", "ticket " + key + " was already used");
        }
        int minutes = (Integer) ticket[0];
        // Bonus that has ended or never started restarts now: end 11:00, now 12:00, 60 minutes
        // give 12:00 to 13:00; while running, end 12:30 becomes 13:30 with start unchanged.
        if (u.bonusEnd == null || !u.bonusEnd.isAfter(now)) {
            u.bonusStart = now;
            u.bonusEnd = now.plusMinutes(minutes);
        } else {
            u.bonusEnd = u.bonusEnd.plusMinutes(minutes);
        }
        return bonusTime(u);
    }

    // ---- saved recordings (CountRecord) ----------------------------------------------------

    /**
     * Saves a recording of a song (when slc is given and the kind, the app's api_ver, asks to save)
     * or only counts. Members are never paid here, so past the free allowance status 2 (free
     * member) comes back.
     */
    synchronized Map<String, Object> countRecord(User u, String slc, String serviceType, String kind) {
        int limit = catalogue.freeRecordingLimit;
        // Status is "4" with no user, "3" for an unknown song, "2" when the allowance is used up,
        // else "0".
        String status = "0";
        if (u == null) {
            status = "4";
        } else if (slc != null) {
            String k = kind == null ? "" : kind.toLowerCase(Locale.ROOT);
            // An empty or missing kind saves, as does any kind holding one of these words or equal
            // to "1"; other kinds only count.
            boolean save = k.isEmpty() || k.contains("submit") || k.contains("regist") || k.contains("add")
                    || k.contains("save") || k.equals("1");
            if (!catalogue.songs.containsKey(slc)) {
                status = "3";
            } else if (save) {
                // The allowance counts saved recordings, so with a limit of 5 the sixth save gives
                // status 2 and stores nothing.
                if (u.recordings.size() >= limit) {
                    status = "2";
                } else {
                    // A null service type is stored as empty and sent back as null.
                    u.recordings.add(slc + "\t" + (serviceType == null ? "" : serviceType));
                }
            }
        }
        int count = u == null ? 0 : u.recordings.size();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status_code", status);
        // count_record is the saves left, as the app reads it (none left refuses a new song's save).
        m.put("count_record", String.valueOf(Math.max(0, limit - count)));
        // The same saves-left value; with a limit of 5 and 5 saved both are "0".
        m.put("count_available", String.valueOf(Math.max(0, limit - count)));
        List<Object> list = new ArrayList<>();
        if (u != null) {
            for (String r : u.recordings) {
                // The -1 limit keeps an empty trailing part, so parts[1] exists even when the
                // service type was empty.
                String[] parts = r.split("\t", -1);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("slc", parts[0]);
                item.put("service_type", parts[1].isEmpty() ? null : parts[1]);
                list.add(item);
            }
        }
        m.put("song_rec_list", list);
        return m;
    }
}
