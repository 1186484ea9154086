/*
 * Stand-in for the app's servers in this repo (stubs/server): one local HTTP server, on 127.0.0.1
 * and a free port, that answers every endpoint of the app's Retrofit interfaces (ConfigService,
 * ContentsInfoService, RecordingCountService, SearchService, RankingService, SuggestService,
 * SubscriptionService, MycenApi, BonusTimeApi, RankingApi) plus the audio and pictures that its
 * answers point at. Every answer is computed from the request, the catalogue data file and the
 * state that earlier requests left. Subscriptions are never paid: no receipt is ever valid. It also
 * serves the app's own web pages (/web/NAME), each a plain page holding links in the app's schemes.
 * The accompaniment audio is served over HTTPS, as the app's player opens it, by a second listener
 * with the self-signed certificate for 127.0.0.1 in stubserver/tls.p12; start() makes this JVM
 * trust that certificate (javax.net.ssl.trustStore and HttpsURLConnection's default factory).
 *
 * In-process: StubServer.start() returns the base URL (and sets the system property
 * stub.server.url); StubServer.stop() ends it. Standalone: java -jar target/stub-server-0.1.jar
 * [port] prints the base URL and serves until killed.
 */
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Every answer comes from one in-process catalogue and account store that lives as long as the
 * JVM, unlike the app's real servers. Requests from all clients see the same shared state, and it
 * is lost on stop().
 */
public final class StubServer extends okhttp3.mockwebserver.Dispatcher {
    /** System property that start() sets to the base URL. */
    public static final String URL_PROPERTY = "stub.server.url";
    /** Songs released this many days back or less count as new. */
    static final int NEW_SONG_DAYS = 60;

    private static MockWebServer running;
    private static MockWebServer runningMedia;
    private static String runningUrl;

    private final Catalogue catalogue = new Catalogue();
    private final Accounts accounts = new Accounts(catalogue);
    private HttpUrl base;
    private HttpUrl mediaBase;

    /** Starts the server on 127.0.0.1 and a free port (once per JVM) and returns its base URL. */
    public static synchronized String start() {
        return start(0);
    }

    public static synchronized String start(int port) {
        if (running == null) {
            StubServer dispatcher = new StubServer();
            MockWebServer server = new MockWebServer();
            MockWebServer media = new MockWebServer();
            server.setDispatcher(dispatcher);
            media.setDispatcher(dispatcher);
            try {
                media.useHttps(tls().getSocketFactory(), false);
                // HTTP/1.1 only: no ALPN, which OkHttp's platform would do as on Android under Robolectric
                media.setProtocolNegotiationEnabled(false);
                server.start(InetAddress.getByName("127.0.0.1"), port);
                media.start(InetAddress.getByName("127.0.0.1"), 0);
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            dispatcher.base = new HttpUrl.Builder().scheme("http").host("127.0.0.1").port(server.getPort()).build();
            dispatcher.mediaBase = new HttpUrl.Builder().scheme("https").host("127.0.0.1").port(media.getPort()).build();
            running = server;
            runningMedia = media;
            runningUrl = dispatcher.base.toString();
            System.setProperty(URL_PROPERTY, runningUrl);
        }
        return runningUrl;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.shutdown();
                runningMedia.shutdown();
            } catch (IOException ignored) {
                // already closed
            }
            running = null;
            runningMedia = null;
            runningUrl = null;
            System.clearProperty(URL_PROPERTY);
        }
    }

    /**
     * The TLS context of the media listener, holding and trusting its certificate; this JVM's
     * HTTPS clients are set to trust the same store.
     */
    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = "stubserver".toCharArray();
        File store = File.createTempFile("stubserver-tls", ".p12");
        store.deleteOnExit();
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/tls.p12")) {
            Files.copy(in, store.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store.toPath())) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        // Conscrypt where it is on the class path (under Robolectric, whose security providers
        // leave the JDK's own TLS unable to start), else the JDK's
        SSLContext context;
        try {
            Object conscrypt = Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
            context = SSLContext.getInstance("TLS", (java.security.Provider) conscrypt);
        } catch (ReflectiveOperationException e) {
            context = SSLContext.getInstance("TLS");
        }
        context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "stubserver");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        return context;
    }

    /**
     * For tests only (no request reaches it): sets an entry of the running server's config, e.g.
     * maintenance or minimumAppVersion, and returns the value it replaces, which the test puts back.
     */
    public static synchronized Object setConfig(String name, Object value) {
        return ((StubServer) running.getDispatcher()).catalogue.config.put(name, value);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.server.port", 0);
        System.out.println(start(port));
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---- dispatch --------------------------------------------------------------------------

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
        try {
            return route(request);
        } catch (Accounts.Failure f) {
            return error(f.status, f.code, f.getMessage(), path);
        } catch (Json.BadRequest e) {
            return error(400, "40000", e.getMessage(), path);
        } catch (RuntimeException e) {
            return error(500, "50000", e.toString(), path);
        }
    }

    private MockResponse route(RecordedRequest r) {
        HttpUrl url = r.getRequestUrl();
        List<String> seg = url.pathSegments().stream().filter(s -> !s.isEmpty()).collect(Collectors.toList());
        String method = r.getMethod();
        String p0 = seg.isEmpty() ? "" : seg.get(0);
        if (p0.equals("Common") && seg.size() == 2) {
            switch (seg.get(1)) {
                case "GetConfig": return json(getConfig(url));
                case "ContentsList": return json(contentsList(url));
                case "SelSongNoLink": return json(selSongNoLink(url));
                case "UpList": return json(upList(url));
                case "ContentsDetail": return json(contentsDetail(url));
                case "RankingList": return json(rankingList(url));
                case "Suggest": return json(suggest(url));
                case "SubscriptionCheckGoogle": return json(subscription(url, true));
                case "SubscriptionRegistGoogle": return json(subscription(url, false));
                default: break;
            }
        } else if (p0.equals("web") && seg.size() == 2 && method.equals("GET")) {
            return page(seg.get(1));
        } else if (p0.equals("Karaoke") && seg.size() >= 2) {
            switch (seg.get(1)) {
                case "ContentsInfo": return json(contentsInfo(url));
                case "GetFME": return json(getFme(url));
                case "CountRecord":
                    return json(accounts.countRecord(accounts.callerOrNull(r.getHeader("X-UserId"), r.getHeader("X-UUID")),
                            url.queryParameter("slc"), url.queryParameter("service_type"), url.queryParameter("api_ver")));
                case "Audio":
                    // The audio is made on each request as sine tones for the generated melody
                    // (see Media.wav), unlike the real service, which streams the song's recorded
                    // accompaniment. Only a path of exactly Karaoke/Audio/NO.wav is served. An
                    // unknown song number gives a 404 with code 40401.
                    if (seg.size() == 3 && seg.get(2).endsWith(".wav")) {
                        Catalogue.Song s = song(seg.get(2).substring(0, seg.get(2).length() - 4));
                        return bytes(Media.wav(s), "audio/wav");
                    }
                    break;
                case "Picture":
                    // The pictures are small gradient PNGs made from the song number, unlike the
                    // real service's background images. Only indexes 1 to 5 match the pattern, so
                    // the character minus '0' always lies in that range. Any other name falls
                    // through to the 404 at the end of route.
                    if (seg.size() == 4 && seg.get(3).matches("[1-5]\\.png")) {
                        return bytes(Media.picture(song(seg.get(2)), seg.get(3).charAt(0) - '0'), "image/png");
                    }
                    break;
                default: break;
            }
        } else if (p0.equals("v1") && seg.size() >= 2) {
            return v1(r, method, seg.subList(1, seg.size()), url);
        }
        throw new Accounts.Failure(404, "40400", "no endpoint " + method + " " + url.encodedPath());
    }

    private MockResponse v1(RecordedRequest r, String method, List<String> s, HttpUrl url) {
        String head = s.get(0);
        int n = s.size();
        if (head.equals("users") && n == 1 && method.equals("POST")) {
            Map<String, Object> body = body(r);
            String device = Json.str(body, "device_name");
            if (device == null) {
                throw new Json.BadRequest("device_name is required");
            }
            return json(201, accounts.createUser(device));
        }
        if (head.equals("ranking") && n == 2 && method.equals("GET")) {
            return json(accounts.ranking(accounts.callerOrNull(r.getHeader("X-UserId"), r.getHeader("X-UUID")),
                    s.get(1), url.queryParameter("term")));
        }
        if (head.equals("score_histories") && n == 3 && s.get(1).equals("average") && method.equals("GET")) {
            return json(accounts.average(s.get(2)));
        }
        if (head.equals("debug") && n == 2 && s.get(1).equals("bonus_time_tickets") && method.equals("POST")) {
            return json(201, accounts.createTicket(body(r)));
        }
        Accounts.User u = accounts.caller(r.getHeader("X-UserId"), r.getHeader("X-UUID"));
        String key = method + " " + head + "/" + n;
        switch (head) {
            case "favorite_songs":
                if (key.equals("GET favorite_songs/1")) return json(accounts.favourites(u));
                if (key.equals("POST favorite_songs/1")) { accounts.addFavourite(u, body(r)); return noContent(); }
                if (key.equals("GET favorite_songs/3") && s.get(2).equals("verify")) return json(accounts.verifyFavourite(u, s.get(1)));
                if (key.equals("DELETE favorite_songs/2")) { accounts.deleteFavourite(u, s.get(1)); return noContent(); }
                break;
            case "users":
                if (n == 2 && s.get(1).equals("voice_range")) {
                    if (method.equals("POST")) { accounts.addVoiceRange(u, body(r)); return emptyOk(); }
                    if (method.equals("GET")) return json(accounts.voiceRange(u));
                }
                if (n == 3 && s.get(1).equals("voice_range") && s.get(2).equals("reset") && method.equals("PUT")) {
                    return json(accounts.resetVoiceRange(u));
                }
                if (key.equals("GET users/2") && s.get(1).equals("profile")) return json(accounts.profile(u));
                if (key.equals("PUT users/2") && s.get(1).equals("nickname")) { accounts.updateNickname(u, body(r)); return emptyOk(); }
                if (key.equals("PUT users/2") && s.get(1).equals("participating_in_ranking")) { accounts.joinRanking(u, body(r)); return emptyOk(); }
                break;
            case "playlists":
                if (key.equals("GET playlists/1")) return json(accounts.playlists(u, url.queryParameter("sort_by")));
                if (key.equals("POST playlists/1")) return json(201, accounts.createPlaylist(u, body(r)));
                if (key.equals("PUT playlists/1")) { accounts.renamePlaylist(u, body(r)); return noContent(); }
                if (key.equals("GET playlists/2")) return json(accounts.getPlaylist(u, id(s.get(1))));
                if (key.equals("DELETE playlists/2")) { accounts.deletePlaylist(u, id(s.get(1))); return noContent(); }
                if (key.equals("PUT playlists/3") && s.get(2).equals("played_at")) { accounts.playedPlaylist(u, id(s.get(1))); return noContent(); }
                break;
            case "playlist_songs":
                if (key.equals("POST playlist_songs/1")) return json(201, accounts.addPlaylistSong(u, body(r)));
                if (key.equals("GET playlist_songs/2")) return json(accounts.playlistSongs(u, id(s.get(1))));
                if (key.equals("PUT playlist_songs/2")) { accounts.reorderPlaylistSongs(u, id(s.get(1)), body(r)); return noContent(); }
                if (key.equals("DELETE playlist_songs/3")) { accounts.deletePlaylistSong(u, id(s.get(1)), id(s.get(2))); return noContent(); }
                break;
            case "sharing_pins":
                if (key.equals("GET sharing_pins/1")) return json(accounts.sharingPins(u));
                if (key.equals("PUT sharing_pins/1")) { accounts.updatePin(u, body(r)); return noContent(); }
                if (key.equals("POST sharing_pins/2") && s.get(1).equals("share")) { accounts.share(u, body(r)); return emptyOk(); }
                break;
            case "play_histories":
                if (key.equals("GET play_histories/1")) {
                    return json(accounts.playHistories(u, intParam(url, "page", 1), intParam(url, "limit", 30)));
                }
                if (key.equals("POST play_histories/1")) { accounts.addPlay(u, body(r)); return noContent(); }
                if (key.equals("DELETE play_histories/3")) { accounts.deletePlay(u, s.get(1), id(s.get(2))); return noContent(); }
                break;
            case "score_histories":
                if (key.equals("GET score_histories/2") && s.get(1).equals("medal")) {
                    return json(accounts.medalScores(u, url.queryParameter("medal"), url.queryParameter("sort_by"),
                            url.queryParameter("order"), intParam(url, "page", 1), intParam(url, "limit", 30)));
                }
                if (key.equals("POST score_histories/1")) return json(201, accounts.addScore(u, body(r)));
                if (key.equals("GET score_histories/2")) {
                    return json(accounts.songScores(u, s.get(1), url.queryParameter("sort"),
                            intParam(url, "page", 1), intParam(url, "limit", 30)));
                }
                if (key.equals("GET score_histories/3")) return json(accounts.scoreDetail(u, s.get(1), id(s.get(2))));
                if (key.equals("DELETE score_histories/3")) { accounts.deleteScore(u, s.get(1), id(s.get(2))); return noContent(); }
                break;
            case "bonus_time_tickets":
                if (key.equals("GET bonus_time_tickets/1")) return json(accounts.bonusTime(u));
                if (key.equals("POST bonus_time_tickets/2") && s.get(1).equals("use")) return json(accounts.useTicket(u, body(r)));
                break;
            default:
                break;
        }
        throw new Accounts.Failure(404, "40400", "no endpoint " + method + " " + url.encodedPath());
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static Map<String, Object> body(RecordedRequest r) {
        return Json.parseObject(r.getBody().readUtf8());
    }

    private static int id(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Json.BadRequest("not an id: " + text);
        }
    }

    private static int intParam(HttpUrl url, String name, int fallback) {
        String v = url.queryParameter(name);
        if (v == null || v.isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Json.BadRequest(name + " must be an integer");
        }
    }

    private static String param(HttpUrl url, String name) {
        String v = url.queryParameter(name);
        return v == null ? "" : v;
    }

    private Catalogue.Song song(String selSongNo) {
        Catalogue.Song s = catalogue.songs.get(selSongNo);
        if (s == null) {
            throw new Accounts.Failure(404, "40401", "no song " + selSongNo);
        }
        return s;
    }

    /**
     * The app's own web pages (its R.string.url_* pages, under /web/NAME): a plain page titled by
     * its name, holding links in the app's schemes that run the app's actions when tapped.
     */
    private static MockResponse page(String name) {
        // Every page name gets the same fixed list of app-scheme links, with only the title and
        // heading changed. The real server has a separate page for each name. The name goes into
        // the markup as it comes from the path, without escaping.
        String body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body>"
                + "<h1>" + name + "</h1><ul>"
                + "<li><a href=\"jkr://search_keyword?keyword=%E3%82%BD%E3%83%A9\">ソラ</a></li>"
                + "<li><a href=\"jkr://search_genre_vocaloid\">VOCALOID</a></li>"
                + "<li><a href=\"jkr://new_songs\">New songs</a></li>"
                + "<li><a href=\"jkr://plan?planId=web\">Plans</a></li>"
                + "<li><a href=\"xgi-js-karaokeplus://notice\">Notice</a></li>"
                + "<li><a href=\"jkr://nickname_dialog\">Nickname</a></li>"
                + "</ul></body></html>";
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    private static MockResponse json(Object body) {
        return json(200, body);
    }

    private static MockResponse json(int status, Object body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(body));
    }

    /**
     * 200 with an empty body: the nickname and ranking-join calls, whose callers take only a
     * successful response with a body (Retrofit gives Unit for it) as success, unlike the 204 calls.
     */
    private static MockResponse emptyOk() {
        return new MockResponse().setResponseCode(200);
    }

    private static MockResponse noContent() {
        return new MockResponse().setResponseCode(204);
    }

    private static MockResponse bytes(byte[] data, String type) {
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", type)
                .setBody(new Buffer().write(data));
    }

    /** The app's ServiceError shape. */
    private static MockResponse error(int status, String code, String message, String path) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("timestamp", OffsetDateTime.now().withNano(0).toString());
        m.put("status", status);
        m.put("error", switch (status) {
            case 400 -> "Bad Request";
            case 401 -> "Unauthorized";
            case 403 -> "Forbidden";
            case 404 -> "Not Found";
            case 409 -> "Conflict";
            default -> "Internal Server Error";
        });
        m.put("message", message);
        m.put("code", code);
        m.put("detail", message);
        m.put("path", path);
        m.put("type", null);
        return json(status, m);
    }

    private static <T> List<T> window(List<T> all, int start, int count) {
        int from = Math.min(all.size(), Math.max(1, start) - 1);
        int to = count <= 0 ? all.size() : Math.min(all.size(), from + count);
        return all.subList(from, to);
    }

    // ---- /Common ---------------------------------------------------------------------------

    private Map<String, Object> configEntry(String key, String value, LocalDate from, LocalDate to) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("key", key);
        m.put("value", value);
        m.put("AppVer_from", "0.0.0");
        m.put("AppVer_to", "99.99.99");
        m.put("start_date", from == null ? null : Catalogue.date(from) + " 00:00:00");
        m.put("end_date", to == null ? null : Catalogue.date(to) + " 23:59:59");
        return m;
    }

    /**
     * launch_check (maintenance and minimum version), top_banner_header (banners for the newest
     * released songs) and sns_share_text_format; key may name the wanted entries, comma-separated.
     */
    private Map<String, Object> getConfig(HttpUrl url) {
        Map<String, Object> c = catalogue.config;
        LocalDate today = LocalDate.now();
        List<Map<String, Object>> entries = new ArrayList<>();
        Map<String, Object> launch = new LinkedHashMap<>();
        launch.put("maintenance", String.valueOf(Boolean.TRUE.equals(c.get("maintenance"))));
        launch.put("maintenance_text", c.get("maintenanceText"));
        launch.put("force_update_appver", c.get("minimumAppVersion"));
        launch.put("force_update_appver_text", c.get("forceUpdateText"));
        entries.add(configEntry("launch_check", Json.write(launch), null, null));

        List<Catalogue.Song> newest = catalogue.songs.values().stream()
                .filter(s -> !s.startDate().isAfter(today))
                .sorted(Comparator.comparing(Catalogue.Song::startDate).reversed())
                .limit(Json.intVal(c, "bannerCount", 3)).collect(Collectors.toList());
        List<Object> banners = new ArrayList<>();
        for (Catalogue.Song s : newest) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("title", s.name() + " / " + s.artist().name());
            b.put("link_url", base.newBuilder("Common/ContentsDetail").addQueryParameter("selSongNo", s.selSongNo()).toString());
            b.put("image_url", base.resolve("Karaoke/Picture/" + s.selSongNo() + "/1.png").toString());
            b.put("begin_date", Catalogue.date(s.startDate()) + " 00:00:00");
            b.put("end_date", Catalogue.date(s.startDate().plusDays(NEW_SONG_DAYS)) + " 23:59:59");
            banners.add(b);
        }
        entries.add(configEntry("top_banner_header", Json.write(Map.of("banner_list", banners)), today, today.plusDays(1)));
        entries.add(configEntry("sns_share_text_format", (String) c.get("snsShareTextFormat"), null, null));

        LinkedHashSet<String> wanted = new LinkedHashSet<>();
        for (String k : param(url, "key").split(",")) {
            if (entries.stream().anyMatch(e -> e.get("key").equals(k.trim()))) {
                wanted.add(k.trim());
            }
        }
        if (!wanted.isEmpty()) {
            entries.removeIf(e -> !wanted.contains(e.get("key")));
        }
        return Map.of("config", entries);
    }

    /** Kinds whose word is free text about artists (or tie-ups), for artist (tie-up) lists. */
    private static boolean textKind(String kind, String entity) {
        return kind != null && (kind.equals(entity) || kind.equals(entity + "Name"));
    }

    private Map<String, Object> contentsList(HttpUrl url) {
        String kind1 = param(url, "kind1");
        String word1 = param(url, "word1");
        String match1 = param(url, "match1");
        String kind2 = param(url, "kind2");
        String word2 = param(url, "word2");
        String match2 = param(url, "match2");
        if (word1.isEmpty() && word2.isEmpty() && !kind1.equals("all")) {
            throw new Json.BadRequest("word1 is required");
        }
        Predicate<Catalogue.Song> filter = catalogue.filter(kind1, word1, match1);
        if (!word2.isEmpty() && intParam(url, "kindCnt", 2) != 1 || !word2.isEmpty() && word1.isEmpty()) {
            filter = filter.and(catalogue.filter(kind2, word2, match2));
        }
        Map<String, Integer> plays = accounts.playCounts(Accounts.now().minusDays(30), null);
        List<Catalogue.Song> hits = catalogue.songs.values().stream().filter(filter)
                .sorted(Catalogue.songOrder(param(url, "sort"), param(url, "order"), plays)).collect(Collectors.toList());
        int start = intParam(url, "start", 1);
        int count = intParam(url, "count", 30);
        String format = param(url, "format").toLowerCase(Locale.ROOT);
        boolean desc = param(url, "order").toLowerCase(Locale.ROOT).startsWith("desc");
        Map<String, Object> m = new LinkedHashMap<>();
        if (format.startsWith("artist")) {
            LinkedHashMap<String, Catalogue.Artist> found = new LinkedHashMap<>();
            for (Catalogue.Song s : hits) {
                Catalogue.Artist a = s.artist();
                boolean ok = (!textKind(kind1, "artist") || Catalogue.matches(match1, word1, a.name(), a.ruby(), a.alphabet(), a.foreign()))
                        && (!textKind(kind2, "artist") || Catalogue.matches(match2, word2, a.name(), a.ruby(), a.alphabet(), a.foreign()));
                if (ok) {
                    found.putIfAbsent(a.id(), a);
                }
            }
            List<Catalogue.Artist> list = new ArrayList<>(found.values());
            Comparator<Catalogue.Artist> byRuby = Comparator.comparing(Catalogue.Artist::ruby);
            list.sort(desc ? byRuby.reversed() : byRuby);
            List<Object> out = new ArrayList<>();
            for (Catalogue.Artist a : window(list, start, count)) {
                out.add(Map.of("artistId", Integer.parseInt(a.id()), "artistName", a.name()));
            }
            m.put("hitCount", String.valueOf(list.size()));
            m.put("artistList", out);
        } else if (format.startsWith("tieup")) {
            LinkedHashMap<String, Catalogue.Tieup> found = new LinkedHashMap<>();
            for (Catalogue.Song s : hits) {
                for (Catalogue.Tieup t : s.tieups()) {
                    boolean ok = (!textKind(kind1, "tieup") || Catalogue.matches(match1, word1, t.name(), t.ruby()))
                            && (!textKind(kind2, "tieup") || Catalogue.matches(match2, word2, t.name(), t.ruby()));
                    if (ok) {
                        found.putIfAbsent(t.id(), t);
                    }
                }
            }
            List<Catalogue.Tieup> list = new ArrayList<>(found.values());
            Comparator<Catalogue.Tieup> byRuby = Comparator.comparing(Catalogue.Tieup::ruby);
            list.sort(desc ? byRuby.reversed() : byRuby);
            List<Object> out = new ArrayList<>();
            for (Catalogue.Tieup t : window(list, start, count)) {
                out.add(Catalogue.tieupJson(t));
            }
            m.put("hitCount", String.valueOf(list.size()));
            m.put("tieupList", out);
        } else {
            List<Object> out = new ArrayList<>();
            for (Catalogue.Song s : window(hits, start, count)) {
                out.add(catalogue.songJson(s, null, null));
            }
            m.put("hitCount", String.valueOf(hits.size()));
            m.put("contentsList", out);
        }
        return m;
    }

    /** selSongNoLinkReq is the JSON {"selSongNoLinkReqList":[{"seq","selSongNo"}]}; each seq gets its songs. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> selSongNoLink(HttpUrl url) {
        Map<String, Object> req = Json.parseObject(url.queryParameter("selSongNoLinkReq"));
        Object items = req.get("selSongNoLinkReqList");
        if (!(items instanceof List)) {
            throw new Json.BadRequest("selSongNoLinkReqList is required");
        }
        List<Object> out = new ArrayList<>();
        for (Object o : (List<Object>) items) {
            Map<String, Object> item = (Map<String, Object>) o;
            String no = Json.str(item, "selSongNo");
            Catalogue.Song s = no == null ? null : catalogue.songs.get(no);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("seq", Json.str(item, "seq"));
            m.put("selSongNoList", s == null ? List.of() : List.of(catalogue.songJson(s, null, null)));
            out.add(m);
        }
        return Map.of("selSongNoLinkReqList", out);
    }

    /**
     * New songs: released in the last NEW_SONG_DAYS days (and, with pre=1, those still to come),
     * newest first, optionally of one genre (kind), grouped by release date.
     */
    private Map<String, Object> upList(HttpUrl url) {
        LocalDate today = LocalDate.now();
        boolean pre = intParam(url, "pre", 0) == 1;
        String kind = param(url, "kind");
        if (!kind.isEmpty() && !catalogue.genres.containsKey(kind) && !kind.equals("all") && !kind.equals("new")) {
            throw new Accounts.Failure(404, "40409", "no genre " + kind);
        }
        List<Catalogue.Song> songs = catalogue.songs.values().stream()
                .filter(s -> !s.startDate().isBefore(today.minusDays(NEW_SONG_DAYS)))
                .filter(s -> pre || !s.startDate().isAfter(today))
                .filter(s -> !catalogue.genres.containsKey(kind) || s.genreIds().contains(kind))
                .sorted(Comparator.comparing(Catalogue.Song::startDate).reversed().thenComparing(Catalogue.Song::selSongNo))
                .collect(Collectors.toList());
        LinkedHashMap<LocalDate, List<Object>> byDate = new LinkedHashMap<>();
        for (Catalogue.Song s : window(songs, intParam(url, "start", 1), intParam(url, "count", 30))) {
            byDate.computeIfAbsent(s.startDate(), d -> new ArrayList<>()).add(catalogue.songJson(s, null, null));
        }
        List<Object> up = new ArrayList<>();
        byDate.forEach((d, list) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("svcStartDate", Catalogue.date(d));
            m.put("contentsList", list);
            up.add(m);
        });
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hitCount", String.valueOf(songs.size()));
        m.put("upList", up);
        return m;
    }

    private Map<String, Object> contentsDetail(HttpUrl url) {
        String no = param(url, "selSongNo");
        Catalogue.Song s = song(no);
        List<String> ranking = rankedSongNos("all", "", "weekly", Accounts.now(), true);
        int rank = ranking.indexOf(no) + 1;
        return catalogue.songJson(s, rank == 0 ? null : rank, null);
    }

    private static int periodDays(String period) {
        String p = period == null ? "" : period.toLowerCase(Locale.ROOT);
        if (p.startsWith("day") || p.startsWith("daily")) {
            return 1;
        } else if (p.startsWith("month")) {
            return 30;
        } else if (p.startsWith("year")) {
            return 365;
        }
        return 7;
    }

    /**
     * Songs ranked for the period ending at `end`: catalogue popularity scaled to the period, plus
     * ten points per play and per score that users posted in it.
     */
    private List<String> rankedSongNos(String kind, String rankingId, String period, LocalDateTime end, boolean current) {
        int days = periodDays(period);
        Map<String, Integer> plays = accounts.playCounts(end.minusDays(days), current ? null : end);
        boolean byGenre = kind.equalsIgnoreCase("genre") || (!rankingId.isEmpty() && catalogue.genres.containsKey(rankingId));
        if (byGenre && !catalogue.genres.containsKey(rankingId)) {
            throw new Accounts.Failure(404, "40409", "no genre " + rankingId);
        }
        // Songs are ranked by a score made up here from catalogue popularity and local posts, not
        // by the real service's usage counts. For example, popularity 70 over a monthly period (30
        // days) with 2 plays gives 70*30/7 + 20 = 300 + 20 = 320, using integer division. Ties go
        // to the lower song number.
        return catalogue.songs.values().stream()
                .filter(s -> !byGenre || s.genreIds().contains(rankingId))
                .filter(s -> !s.startDate().isAfter(end.toLocalDate()))
                .sorted(Comparator.comparingInt((Catalogue.Song s) -> s.popularity() * days / 7 + 10 * plays.getOrDefault(s.selSongNo(), 0))
                        .reversed().thenComparing(Catalogue.Song::selSongNo))
                .map(Catalogue.Song::selSongNo).collect(Collectors.toList());
    }

    private Map<String, Object> rankingList(HttpUrl url) {
        String kind = param(url, "kind");
        String rankingId = param(url, "rankingId");
        String period = param(url, "period");
        LocalDateTime now = Accounts.now();
        List<String> current = rankedSongNos(kind, rankingId, period, now, true);
        List<String> previous = rankedSongNos(kind, rankingId, period, now.minusDays(periodDays(period)), false);
        int endRank = intParam(url, "endRank", current.size());
        List<String> ranked = current.subList(0, Math.min(current.size(), Math.max(0, endRank)));
        List<Object> out = new ArrayList<>();
        List<String> page = window(ranked, intParam(url, "start", 1), intParam(url, "count", 30));
        for (String no : page) {
            int prev = previous.indexOf(no) + 1;
            out.add(catalogue.songJson(catalogue.songs.get(no), current.indexOf(no) + 1, prev == 0 ? null : prev));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("hitCount", String.valueOf(ranked.size()));
        m.put("updateDate", Catalogue.date(now.toLocalDate()));
        m.put("genreRankingList", out);
        return m;
    }

    private Map<String, Object> suggest(HttpUrl url) {
        List<Object> out = new ArrayList<>();
        for (String w : catalogue.suggest(param(url, "word"), intParam(url, "count", 10))) {
            out.add(Map.of("word", w));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("suggestList", out);
        return m;
    }

    /** Always unpaid: result 2 (invalid), free status, and why when a receipt was sent. */
    private Map<String, Object> subscription(HttpUrl url, boolean check) {
        String productId = url.queryParameter("product_id");
        String token = url.queryParameter("purchase_token");
        String receipt = url.queryParameter("receipt_base64");
        boolean proof = (token != null && !token.isEmpty()) || (receipt != null && !receipt.isEmpty());
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("product_id", productId == null || productId.isEmpty() ? null : productId);
        info.put("purchase_date", null);
        info.put("status_flg", "10");
        info.put("expires_date", null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", "2");
        m.put("purchase_token", token == null || token.isEmpty() ? null : token);
        m.put("purchase_info", info);
        if (check) {
            m.put("campaign_target_flg", "0");
            m.put("campaign_using_flg", "0");
            m.put("campaign_assign_status_flg", "0");
        }
        Map<String, Object> error = new LinkedHashMap<>();
        if (proof) {
            error.put("code", "E0201");
            error.put("message", "the receipt for " + (productId == null ? "the product" : productId)
                    + " could not be verified");
        } else if (!check) {
            error.put("code", "E0202");
            error.put("message", "no receipt to register");
        }
        m.put("error", error.isEmpty() ? null : error);
        return m;
    }

    // ---- /Karaoke --------------------------------------------------------------------------

    private Map<String, Object> contentsInfo(HttpUrl url) {
        Catalogue.Song s = song(param(url, "slc"));
        Map<String, Object> pictures = new LinkedHashMap<>();
        for (int i = 1; i <= 5; i++) {
            pictures.put("pic" + i, base.resolve("Karaoke/Picture/" + s.selSongNo() + "/" + i + ".png").toString());
        }
        return Map.of("pictures", pictures);
    }

    private Map<String, Object> getFme(HttpUrl url) {
        Catalogue.Song s = song(param(url, "slc"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("slc", s.selSongNo());
        m.put("telop", Media.encodedTelop(s));
        m.put("streaming_wifi_url", mediaBase.resolve("Karaoke/Audio/" + s.selSongNo() + ".wav").toString());
        m.put("score_m_data", Media.scoreData(s));
        return m;
    }
}
