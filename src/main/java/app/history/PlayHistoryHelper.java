/*
 * The free plan's daily song allowance: the songs sung today, stored as one map from the period's
 * end (05:00 of the next morning, in epoch seconds) to the list of their song numbers. These are
 * the canAddPlayHistory and addPlayHistory branches that R8 merged into AppHelper, with the map's
 * read and write (merged into other helper classes) kept here; AppHelper calls them here.
 */
package app.history;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.renbezo.karaokejoysound.JoysoundPlusApp;
import karaoke.catalog.KaraokeConstants;

public final class PlayHistoryHelper {

    private static final String PREFERENCES = "PlayHistoryPref";
    private static final String KEY = "PLAY_HISTORY_SONGS";

    private PlayHistoryHelper() {
    }

    /** The stored map, or null when nothing was stored. */
    public static Map<Long, List<String>> readSongMap(Context context) {
        String json = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(KEY, null);
        if (json == null) {
            return null;
        }
        Map<Long, List<String>> map = new LinkedHashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray array = object.getJSONArray(key);
                List<String> songs = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    songs.add(array.getString(i));
                }
                map.put(Long.valueOf(key), songs);
            }
        } catch (JSONException e) {
            return null;
        }
        return map;
    }

    public static void writeSongMap(Context context, Map<Long, List<String>> map) {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<Long, List<String>> entry : map.entrySet()) {
                object.put(String.valueOf(entry.getKey()), new JSONArray(entry.getValue()));
            }
        } catch (JSONException e) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putString(KEY, object.toString()).apply();
    }

    /**
     * Records a song sung on the free plan in the current period, which starts with the first song
     * and ends at the next 05:00.
     */
    public static void addPlayHistory(String selSongNo) {
        JoysoundPlusApp app = JoysoundPlusApp.instance;
        Map<Long, List<String>> history = readSongMap(app);
        if (history == null || history.isEmpty()) {
            history = new LinkedHashMap<>();
            // With the hour at 5 or later the date moves forward a day, so 23:00 gives 05:00 the
            // next day while 03:00 gives 05:00 the same day.
            Calendar calendar = Calendar.getInstance();
            // Entries expire at 5:00 of the next day
            if (calendar.get(Calendar.HOUR_OF_DAY) >= 5) {
                calendar.add(Calendar.DATE, 1);
            }
            calendar.set(Calendar.HOUR_OF_DAY, 5);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            List<String> songs = new ArrayList<>();
            songs.add(selSongNo);
            history.put(calendar.getTimeInMillis() / 1000, songs);
            writeSongMap(app, history);
        } else {
            // Reuses the existing key and does not check whether it has passed. canAddPlayHistory
            // is where an expired map is replaced.
            long key = history.keySet().iterator().next();
            List<String> list = history.get(key);
            if (list == null) {
                return;
            }
            // A song already listed leaves the stored map untouched.
            if (list.contains(selSongNo)) {
                return;
            }
            List<String> songs = new ArrayList<>();
            songs.add(selSongNo);
            songs.addAll(list);
            history.put(key, songs);
            writeSongMap(app, history);
        }
    }

    /**
     * Returns true when the history is missing or empty, when its key lies in the past, when the
     * song is already listed, or when the list holds fewer than KaraokeConstants.SKU_COUNT songs.
     * It returns false only when the list is full and the song is new.
     */
    public static boolean canAddPlayHistory(String selSongNo) {
        JoysoundPlusApp app = JoysoundPlusApp.instance;
        Map<Long, List<String>> history = readSongMap(app);
        if (history == null || history.isEmpty()) {
            return true;
        }
        if (history.keySet().iterator().next() < System.currentTimeMillis() / 1000) {
            // An expired key causes an empty map to be stored before returning true, so a
            // following addPlayHistory starts a new period.
            writeSongMap(app, new LinkedHashMap<>());
            return true;
        }
        List<String> songs = history.values().iterator().next();
        if (songs.contains(selSongNo)) {
            return true;
        }
        return songs.size() < KaraokeConstants.SKU_COUNT;
    }
}
