/*
 * Stand-in for the app's servers in this repo (stubs/server): the song catalogue, read from the
 * catalogue.json data file, with the searches, details, suggestions, new-song lists and rankings
 * that the content endpoints compute from it, and the song JSON in the shape of the app's Song
 * entity.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Loads catalogue.json from the class's resources in the constructor into insertion-ordered maps
 * of genres, artists, tie-ups and songs. Each song's artist and tie-up ids are looked up in maps
 * that were filled before it, so artists and tie-ups must be read before songs. norm folds text to
 * NFKC lower case, drops spaces and middle dots, and turns hiragana into katakana. matches and
 * filter build search predicates on that folded text, songOrder builds a sort comparator that
 * ranks popularity plus the given play counts, and suggest puts names that start with the word
 * ahead of names that only contain it. songJson assembles a song map from artistInfoJson,
 * tieupJson and serviceTypesJson, and many of its fields are fixed values.
 */
final class Catalogue {
    /** App id that the app puts in aplList lookups and sends as appId. */
    static final String APP_ID = "0000300";

    record Genre(String id, String name) {}

    record Artist(String id, String groupId, String name, String ruby, String alphabet, String foreign) {}

    record Tieup(String id, String name, String ruby) {}

    record Song(String selSongNo, String name, String ruby, String alphabet, Artist artist,
                List<String> genreIds, List<Tieup> tieups, String lyricist, String composer,
                int originalKey, int lowKey, int highKey, int noteLow, int noteHigh, int bpm,
                LocalDate startDate, int popularity, List<String> lyrics) {}

    final Map<String, Genre> genres = new LinkedHashMap<>();
    final Map<String, Artist> artists = new LinkedHashMap<>();
    final Map<String, Tieup> tieups = new LinkedHashMap<>();
    final Map<String, Song> songs = new LinkedHashMap<>();
    final List<String> tabooWords = new ArrayList<>();
    final Map<String, Object> config;
    final int freeRecordingLimit;

    @SuppressWarnings("unchecked")
    Catalogue() {
        Map<String, Object> root;
        try (InputStream in = Catalogue.class.getResourceAsStream("catalogue.json")) {
            root = (Map<String, Object>) Json.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("catalogue.json unreadable", e);
        }
        for (Map<String, Object> g : (List<Map<String, Object>>) root.get("genres")) {
            genres.put(Json.str(g, "genreId"), new Genre(Json.str(g, "genreId"), Json.str(g, "genreName")));
        }
        for (Map<String, Object> a : (List<Map<String, Object>>) root.get("artists")) {
            artists.put(Json.str(a, "artistId"), new Artist(Json.str(a, "artistId"), Json.str(a, "groupArtistId"),
                    Json.str(a, "name"), Json.str(a, "ruby"), Json.str(a, "alphabet"), Json.str(a, "foreign")));
        }
        for (Map<String, Object> t : (List<Map<String, Object>>) root.get("tieups")) {
            tieups.put(Json.str(t, "tieupId"), new Tieup(Json.str(t, "tieupId"), Json.str(t, "name"), Json.str(t, "ruby")));
        }
        for (Map<String, Object> s : (List<Map<String, Object>>) root.get("songs")) {
            List<Tieup> songTieups = new ArrayList<>();
            for (Object id : (List<Object>) s.get("tieupIds")) {
                songTieups.add(tieups.get((String) id));
            }
            Song song = new Song(Json.str(s, "selSongNo"), Json.str(s, "name"), Json.str(s, "ruby"),
                    Json.str(s, "alphabet"), artists.get(Json.str(s, "artistId")),
                    (List<String>) s.get("genreIds"), songTieups, Json.str(s, "lyricist"), Json.str(s, "composer"),
                    Json.intVal(s, "originalKey", 0), Json.intVal(s, "lowKey", 6), Json.intVal(s, "highKey", 18),
                    Json.intVal(s, "noteLow", 55), Json.intVal(s, "noteHigh", 72), Json.intVal(s, "bpm", 120),
                    LocalDate.parse(Json.str(s, "startDate")), Json.intVal(s, "popularity", 0),
                    (List<String>) s.get("lyrics"));
            songs.put(song.selSongNo(), song);
        }
        tabooWords.addAll((List<String>) root.get("nicknameTabooWords"));
        config = (Map<String, Object>) root.get("config");
        freeRecordingLimit = Json.intVal(root, "freeRecordingLimit", 3);
    }

    // ---- matching --------------------------------------------------------------------------

    /** Folds width, case, kana and spaces, so that "ｱｵｲ", "あおい" and "アオイ " compare equal. */
    static String norm(String s) {
        if (s == null) {
            return "";
        }
        String n = Normalizer.normalize(s, Normalizer.Form.NFKC).toLowerCase(Locale.ROOT);
        StringBuilder b = new StringBuilder(n.length());
        for (char c : n.toCharArray()) {
            if (c == ' ' || c == '\u3000' || c == '・') {
                continue;
            }
            b.append(c >= '\u3041' && c <= '\u3096' ? (char) (c + 0x60) : c);
        }
        return b.toString();
    }

    /** match: exact, front/forward/prefix, back/suffix; anything else (partial) is a substring. */
    static boolean matches(String match, String word, String... fields) {
        String w = norm(word);
        if (w.isEmpty()) {
            return true;
        }
        String m = match == null ? "partial" : match.toLowerCase(Locale.ROOT);
        for (String f : fields) {
            String v = norm(f);
            boolean hit = switch (m) {
                case "exact", "perfect" -> v.equals(w);
                case "front", "forward", "prefix", "start" -> v.startsWith(w);
                case "back", "backward", "suffix", "end" -> v.endsWith(w);
                default -> v.contains(w);
            };
            if (hit) {
                return true;
            }
        }
        return false;
    }

    /**
     * One search filter (a word with its kind and match) as a predicate on songs. Kinds named
     * sel... and ...Id take an id; the others take free text.
     */
    Predicate<Song> filter(String kind, String word, String match) {
        String k = kind == null ? "" : kind;
        if (word == null || word.isEmpty()) {
            return s -> true;
        }
        return switch (k) {
            case "selSongNo", "songNo", "slc" -> s -> s.selSongNo().equals(word);
            case "selArtist", "artistId" -> s -> s.artist().id().equals(word);
            case "selGroupArtist", "groupArtistId" -> s -> s.artist().groupId().equals(word);
            case "selTieup", "tieupId" -> s -> s.tieups().stream().anyMatch(t -> t.id().equals(word));
            case "selGenre", "genreId", "genre" -> s -> s.genreIds().contains(word);
            case "song", "songName", "title" -> s -> matches(match, word, s.name(), s.ruby(), s.alphabet());
            case "artist", "artistName" -> s -> matches(match, word, s.artist().name(), s.artist().ruby(),
                    s.artist().alphabet(), s.artist().foreign());
            case "tieup", "tieupName" -> s -> s.tieups().stream().anyMatch(t -> matches(match, word, t.name(), t.ruby()));
            case "lyric", "lyrics" -> s -> s.lyrics().stream().anyMatch(l -> matches(match, word, l));
            case "new", "newSong" -> s -> !s.startDate().isBefore(LocalDate.parse(word));
            // compound / all / keyword: any of song, artist, tie-up names
            default -> s -> matches(match, word, s.name(), s.ruby(), s.alphabet(), s.artist().name(),
                    s.artist().ruby(), s.artist().alphabet())
                    || s.tieups().stream().anyMatch(t -> matches(match, word, t.name(), t.ruby()));
        };
    }

    /**
     * sort names the key (name/ruby, artist, date/new, popular/rank; default popularity), order
     * asc or desc (default: desc for date and popularity, asc for names).
     */
    static Comparator<Song> songOrder(String sort, String order, Map<String, Integer> plays) {
        String s = sort == null ? "" : sort.toLowerCase(Locale.ROOT);
        Comparator<Song> c;
        boolean descDefault;
        if (s.contains("artist")) {
            c = Comparator.comparing((Song x) -> x.artist().ruby()).thenComparing(Song::ruby);
            descDefault = false;
        } else if (s.contains("name") || s.contains("ruby") || s.contains("title") || s.equals("song")) {
            c = Comparator.comparing(Song::ruby);
            descDefault = false;
        } else if (s.contains("date") || s.contains("new") || s.contains("release")) {
            c = Comparator.comparing(Song::startDate).thenComparing(Song::selSongNo);
            descDefault = true;
        } else {
            c = Comparator.comparingInt((Song x) -> x.popularity() + plays.getOrDefault(x.selSongNo(), 0))
                    .thenComparing(Song::selSongNo, Comparator.reverseOrder());
            descDefault = true;
        }
        String o = order == null ? "" : order.toLowerCase(Locale.ROOT);
        boolean desc = o.startsWith("desc") || o.equals("1") ? true : (o.startsWith("asc") || o.equals("0") ? false : descDefault);
        return desc ? c.reversed() : c;
    }

    /** Suggestions: names starting with the word first, then names containing it. */
    List<String> suggest(String word, int count) {
        LinkedHashSet<String> front = new LinkedHashSet<>();
        LinkedHashSet<String> inner = new LinkedHashSet<>();
        List<String[]> names = new ArrayList<>();
        for (Song s : songs.values()) {
            names.add(new String[] {s.name(), s.ruby(), s.alphabet()});
        }
        for (Artist a : artists.values()) {
            names.add(new String[] {a.name(), a.ruby(), a.alphabet()});
        }
        for (Tieup t : tieups.values()) {
            names.add(new String[] {t.name(), t.ruby()});
        }
        for (String[] n : names) {
            if (matches("front", word, n)) {
                front.add(n[0]);
            } else if (matches("partial", word, n)) {
                inner.add(n[0]);
            }
        }
        front.addAll(inner);
        List<String> out = new ArrayList<>(front);
        return out.subList(0, Math.min(Math.max(count, 0), out.size()));
    }

    // ---- JSON shapes -----------------------------------------------------------------------

    Map<String, Object> artistInfoJson(Artist a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("artistId", a.id());
        m.put("groupArtistId", a.groupId());
        m.put("artistSeq", "1");
        m.put("artistName", a.name());
        m.put("artistNameRuby", a.ruby());
        m.put("artistNameRubySort", a.ruby());
        m.put("artistNameAlphabetSearchSort", a.alphabet());
        m.put("artistNameForeign", a.foreign());
        m.put("artistNameForeignSearch", a.foreign().toLowerCase(Locale.ROOT));
        m.put("artistNameForeignSort", a.foreign().toUpperCase(Locale.ROOT));
        m.put("artistDv", "1");
        m.put("myartistFlg", "0");
        return m;
    }

    static Map<String, Object> tieupJson(Tieup t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tieupId", t.id());
        m.put("tieupName", t.name());
        m.put("tieupNameRuby", t.ruby());
        m.put("tieupNameRubySort", t.ruby());
        return m;
    }

    static String date(LocalDate d) {
        return d.toString().replace("-", "/");
    }

    List<Map<String, Object>> serviceTypesJson(Song s) {
        List<Map<String, Object>> list = new ArrayList<>();
        String[][] kinds = {{"003000951", "1", "オリジナル"}, {"003000952", "2", "ガイドボーカル"}};
        for (String[] k : kinds) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("arrangeType", k[1]);
            m.put("arrangeName", k[2]);
            m.put("serviceType", k[0]);
            // The song lists show the publish date from "yyyyMMdd".
            m.put("ServicePublishDate", s.startDate().toString().replace("-", ""));
            m.put("ServiceEndDate", "20991231");
            m.put("limitedStartDate", null);
            m.put("limitedEndDate", null);
            m.put("serviceSelSongNo", s.selSongNo());
            m.put("highKey", String.valueOf(s.noteHigh()));
            m.put("lowKey", String.valueOf(s.noteLow()));
            list.add(m);
        }
        return list;
    }

    /** A song in the shape of the app's entity Song (with the keys of its ui Song too). */
    Map<String, Object> songJson(Song s, Integer currRank, Integer prevRank) {
        Artist a = s.artist();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("selSongNo", s.selSongNo());
        m.put("naviGroupId", s.selSongNo());
        m.put("songName", s.name());
        m.put("songNameRuby", s.ruby());
        m.put("songNameRubySort", s.ruby());
        m.put("songNameAlphabet", s.alphabet());
        m.put("songNameAlphabetSearchSort", s.alphabet());
        m.put("songNameJapanese", s.name());
        m.put("songNameJapaneseRuby", s.ruby());
        m.put("songNameJapaneseSort", s.ruby());
        m.put("songNameForeign", null);
        m.put("songNameForeignSearch", null);
        m.put("songNameForeignSort", null);
        m.put("lyricist", s.lyricist());
        m.put("composer", s.composer());
        Map<String, Object> artist = artistInfoJson(a);
        artist.forEach((key, value) -> {
            if (!key.equals("myartistFlg")) m.put(key, value);
        });
        m.put("artistInfo", artist);
        List<Map<String, Object>> serviceTypes = serviceTypesJson(s);
        m.put("serviceTypeList", serviceTypes);
        m.put("albumList", List.of());
        List<Map<String, Object>> tieupList = new ArrayList<>();
        for (Tieup t : s.tieups()) {
            tieupList.add(tieupJson(t));
        }
        m.put("tieupList", tieupList);
        m.put("tieUpList", tieupList);
        Map<String, Object> outside = new LinkedHashMap<>();
        outside.put("amazonInfo", null);
        m.put("outsideUrlInfo", outside);
        m.put("currRank", currRank == null ? null : String.valueOf(currRank));
        m.put("prevRank", prevRank == null ? null : String.valueOf(prevRank));
        Map<String, Object> selection = new LinkedHashMap<>();
        selection.put("lyricIntro", s.lyrics().isEmpty() ? "" : s.lyrics().get(0));
        selection.put("originalKey", String.valueOf(s.originalKey()));
        selection.put("serviceTypeList", serviceTypes);
        Map<String, Object> apl = new LinkedHashMap<>();
        apl.put("aplId", APP_ID);
        apl.put("appId", APP_ID);
        apl.put("appOrder", "1");
        apl.put("hitCount", "1");
        apl.put("selectionList", List.of(selection));
        m.put("aplList", List.of(apl));
        m.put("isGuideMelodyAvailable", true);
        m.put("isGuideVocalAvailable", true);
        m.put("originalKey", s.originalKey());
        m.put("lyricIntro", s.lyrics().isEmpty() ? "" : s.lyrics().get(0));
        m.put("startDate", date(s.startDate()));
        m.put("genreIdList", s.genreIds());
        return m;
    }
}
