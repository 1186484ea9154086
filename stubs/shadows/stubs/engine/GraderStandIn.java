/*
 * Stand-in for the grader of the maker's native "rex-player" library, which can't be had: a
 * Robolectric shadow (listed in src/test/resources/robolectric.properties) of
 * jp.co.obvovan.rex.karaoke.Grader, whose external funs it answers. It reads the song's criteria
 * (score_m_data: gradingPhrases, each with criteria of timed notes), finds the pitch of each frame
 * of the voice it is fed (an autocorrelation search between the option's frequency bounds), reports
 * frames through onPitch and each note, once the voice has passed it, through onProgress with the
 * sung note number (0 for no voice), and scores from how many note frames were sung on the note
 * (folded to the note's octave, shifted by the key). No technique is detected.
 */
package stubs.engine;

import java.util.ArrayList;
import java.util.List;
import jp.co.obvovan.rex.karaoke.Grader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "jp.co.obvovan.rex.karaoke.Grader", isInAndroidSdk = false)
public class GraderStandIn {
    private static final int FRAME = 512;
    private static final int HOP = 256;

    /** One note of the criteria, with what was sung over it. */
    private static final class Note {
        int phrase, criteria, index, midi;
        double head, tail;
        int frames, voiced, onPitch, stable;
        final List<Double> sung = new ArrayList<>();
        boolean reported;
    }

    private final List<Note> notes = new ArrayList<>();
    private final JSONObject info = new JSONObject();
    private Grader.IHandler handler;
    private double sampleRate = 16000, minFrequency = 60, maxFrequency = 900;
    private boolean notifyPitch;
    private int key;
    private double position;
    private long frameIndex;
    private final float[] frame = new float[FRAME];
    private int filled;
    private double lastPitch;

    @Implementation
    protected void allocate(String criteriaData, String optionsJson, Grader.IHandler handler) throws JSONException {
        this.handler = handler;
        JSONObject options = new JSONObject(optionsJson);
        JSONObject pitch = options.optJSONObject("pitchExtraction");
        if (pitch != null) {
            sampleRate = pitch.optDouble("sampleRate", sampleRate);
            minFrequency = pitch.optDouble("minFrequency", minFrequency);
            maxFrequency = pitch.optDouble("maxFrequency", maxFrequency);
        }
        notifyPitch = options.optBoolean("notifyPitch");
        JSONArray phrases = criteriaData.isEmpty() ? new JSONArray()
                : new JSONObject(criteriaData).optJSONArray("gradingPhrases");
        JSONArray infoPhrases = new JSONArray();
        JSONArray allCriteria = new JSONArray();
        for (int p = 0; phrases != null && p < phrases.length(); p++) {
            JSONObject phrase = phrases.getJSONObject(p);
            JSONArray criteria = phrase.optJSONArray("criteria");
            JSONArray infoCriteria = new JSONArray();
            for (int c = 0; criteria != null && c < criteria.length(); c++) {
                JSONArray given = criteria.getJSONObject(c).optJSONArray("notes");
                JSONArray morae = new JSONArray();
                for (int n = 0; given != null && n < given.length(); n++) {
                    JSONObject g = given.getJSONObject(n);
                    Note note = new Note();
                    note.phrase = p;
                    note.criteria = c;
                    note.index = n;
                    note.midi = g.getInt("note");
                    note.head = g.has("time") ? g.getDouble("time") : g.getDouble("head");
                    note.tail = g.has("duration") ? note.head + g.getDouble("duration") : g.getDouble("tail");
                    notes.add(note);
                    morae.put(new JSONObject().put("time", note.head).put("duration", note.tail - note.head)
                            .put("note", note.midi).put("flag", g.optInt("flag")));
                }
                JSONObject mora = new JSONObject().put("notes", morae);
                infoCriteria.put(mora);
                allCriteria.put(mora);
            }
            infoPhrases.put(new JSONObject().put("criteria", infoCriteria).put("head", phrase.optDouble("head"))
                    .put("tail", phrase.optDouble("tail")).put("text", phrase.optString("text")));
        }
        info.put("criteria", allCriteria).put("gradingPhrases", infoPhrases).put("gradingSections", sections(options));
    }

    /** The grading sections are the lyric lines of the telop that the options carry. */
    private static JSONArray sections(JSONObject options) throws JSONException {
        JSONArray sections = new JSONArray();
        JSONObject build = options.optJSONObject("gradingSectionsBuild");
        String lyrics = build == null ? "" : build.optString("lyrics");
        if (lyrics.trim().startsWith("{")) {
            JSONArray lines = new JSONObject(lyrics).optJSONArray("lines");
            for (int i = 0; lines != null && i < lines.length(); i++) {
                JSONObject line = lines.getJSONObject(i);
                sections.put(new JSONObject().put("head", line.optDouble("head")).put("tail", line.optDouble("tail"))
                        .put("text", line.optString("text")));
            }
        }
        return sections;
    }

    @Implementation
    protected String getInfoJson() {
        return info.toString();
    }

    @Implementation
    protected int getKey() {
        return key;
    }

    @Implementation
    protected void setKey(int key) {
        this.key = key;
    }

    @Implementation
    protected double getPosition() {
        return position;
    }

    @Implementation
    protected void setPosition(double position) {
        this.position = position;
        filled = 0;
    }

    /** Judges a frame of FRAME samples every HOP samples, at the time of the frame's middle. */
    @Implementation
    protected void input(float[] samples) {
        for (float sample : samples) {
            frame[filled++] = sample;
            position += 1 / sampleRate;
            if (filled == FRAME) {
                judge(position - FRAME / 2.0 / sampleRate);
                System.arraycopy(frame, HOP, frame, 0, FRAME - HOP);
                filled = FRAME - HOP;
            }
        }
    }

    @Implementation
    protected void dispose() {}

    /** Finds the frame's pitch, counts it against the note it falls on and reports passed notes. */
    private void judge(double time) {
        double energy = 0;
        for (float v : frame) {
            energy += v * v;
        }
        float dbfs = (float) (10 * Math.log10(Math.max(energy / FRAME, 1e-12)));
        double midi = dbfs > -45 ? detectPitch() : 0;
        if (notifyPitch) {
            handler.onPitch(frameIndex, 0, new float[] {(float) midi}, new float[] {dbfs});
        }
        frameIndex++;
        for (Note note : notes) {
            if (!note.reported && note.tail <= time) {
                note.reported = true;
                handler.onProgress(note.phrase, note.criteria, note.index, (float) sungNote(note));
            } else if (note.head <= time && time < note.tail) {
                note.frames++;
                if (midi > 0) {
                    double folded = fold(midi, note.midi + key);
                    note.voiced++;
                    note.sung.add(folded - key);
                    if (Math.abs(folded - note.midi - key) <= 0.5) {
                        note.onPitch++;
                    }
                    if (lastPitch > 0 && Math.abs(midi - lastPitch) < 0.3) {
                        note.stable++;
                    }
                }
            }
        }
        lastPitch = midi;
    }

    /** The octave of midi nearest to target. */
    private static double fold(double midi, int target) {
        return midi + 12 * Math.round((target - midi) / 12);
    }

    /** The median of what was sung over the note, 0 if nothing was. */
    private static double sungNote(Note note) {
        if (note.sung.isEmpty()) {
            return 0;
        }
        List<Double> sorted = new ArrayList<>(note.sung);
        sorted.sort(null);
        return sorted.get(sorted.size() / 2);
    }

    /** Pitch by normalised autocorrelation, as a note number; 0 when no period stands out. */
    private double detectPitch() {
        int minLag = (int) (sampleRate / maxFrequency);
        int maxLag = Math.min(FRAME / 2, (int) (sampleRate / minFrequency));
        double best = 0;
        int bestLag = 0;
        for (int lag = minLag; lag <= maxLag; lag++) {
            double r = correlation(lag);
            if (r > best + 1e-9) {
                best = r;
                bestLag = lag;
            }
        }
        if (best < 0.8) {
            return 0;
        }
        // the first lag within 10% of the best avoids picking a multiple of the period
        for (int lag = minLag + 1; lag < bestLag; lag++) {
            double r = correlation(lag);
            if (r > best * 0.9 && r >= correlation(lag - 1) && r >= correlation(lag + 1)) {
                bestLag = lag;
                break;
            }
        }
        // where the lag is a peak of its neighbours, a parabola through the three gives the period
        // between samples; where it is not (the range's first lag), the lag itself is the period
        double before = correlation(bestLag - 1), at = correlation(bestLag), after = correlation(bestLag + 1);
        double bend = before - 2 * at + after;
        boolean peak = at >= before && at >= after && bend < 0;
        double period = bestLag + (peak ? (before - after) / (2 * bend) : 0);
        return 69 + 12 * Math.log(sampleRate / period / 440.0) / Math.log(2);
    }

    private double correlation(int lag) {
        double sum = 0, a = 0, b = 0;
        for (int i = 0; i + lag < FRAME; i++) {
            sum += frame[i] * frame[i + lag];
            a += frame[i] * frame[i];
            b += frame[i + lag] * frame[i + lag];
        }
        return sum / Math.sqrt(a * b + 1e-12);
    }

    /**
     * Raw parts in thousandths of the app's maxima (pitch 40, stability 30, intonation 15, long
     * tones 10, technique 5): the share of judged note frames sung on the note, sung steadily, of
     * notes whose median was on the note, and of long-note frames on the note.
     */
    @Implementation
    protected String getResultJson() throws JSONException {
        int frames = 0, onPitch = 0, stable = 0, voiced = 0, judged = 0, hit = 0, longFrames = 0, longHit = 0;
        double low = 0, high = 0, sungTime = 0, allTime = 0;
        for (Note note : notes) {
            allTime += note.tail - note.head;
            if (!note.reported) {
                continue;
            }
            sungTime += note.tail - note.head;
            frames += note.frames;
            onPitch += note.onPitch;
            stable += note.stable;
            voiced += note.voiced;
            judged++;
            double sung = sungNote(note);
            if (sung > 0 && Math.abs(sung - note.midi) <= 0.5) {
                hit++;
            }
            if (sung > 0) {
                low = low == 0 ? sung : Math.min(low, sung);
                high = Math.max(high, sung);
            }
            if (note.tail - note.head >= 0.4) {
                longFrames += note.frames;
                longHit += note.onPitch;
            }
        }
        double pitch = frames == 0 ? 0 : onPitch / (double) frames;
        JSONObject total = new JSONObject()
                .put("pitch", Math.round(40000 * pitch))
                .put("stability", frames == 0 ? 0 : Math.round(30000.0 * stable / frames))
                .put("intonation", judged == 0 ? 0 : Math.round(15000.0 * hit / judged))
                .put("longtone", Math.round(10000 * (longFrames == 0 ? pitch : longHit / (double) longFrames)))
                .put("technique", 0)
                .put("songRatio", allTime == 0 ? 0 : Math.round(100 * sungTime / allTime))
                .put("keyRange", new JSONArray().put(Math.round(low)).put(Math.round(high)))
                .put("reliability", frames > 0 && voiced >= frames * 0.3)
                .put("failureReasons", voiced == 0 ? "no voice" : "");
        total.put("total", total.getLong("pitch") + total.getLong("stability") + total.getLong("intonation")
                + total.getLong("longtone"));
        return new JSONObject().put("total", total).toString();
    }
}
