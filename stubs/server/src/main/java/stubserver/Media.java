/*
 * Stand-in for the app's servers in this repo (stubs/server): the playback data that GetFME and
 * ContentsInfo point at, made from a catalogue song. A melody is laid out from the song's lyrics,
 * key, range and tempo; from it come the audio (a short 48 kHz mono 16-bit PCM WAV of sine tones),
 * the telop (timed lyrics as UTF-8 JSON, Base64-encoded with its last 30 characters moved to the
 * front, which the app's player undoes before decoding), the scoring criteria (score_m_data) and
 * the background pictures (small PNGs).
 */
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

final class Media {
    static final int SAMPLE_RATE = 48000;
    /** Lead-in before the first lyric line, in seconds. */
    static final double INTRO = 1.0;
    /** Beats given to one lyric line. */
    static final int BEATS_PER_LINE = 4;

    record Note(double head, double tail, int midi, String text) {}

    record Line(double head, double tail, String text, List<Note> notes) {}

    private Media() {}

    /** One note per character of each line, walking up and down the song's range in its key. */
    static List<Line> melody(Catalogue.Song s) {
        int[] major = {0, 2, 4, 5, 7, 9, 11};
        List<Integer> scale = new ArrayList<>();
        for (int n = s.noteLow(); n <= s.noteHigh(); n++) {
            int degree = Math.floorMod(n - s.originalKey(), 12);
            for (int d : major) {
                if (d == degree) {
                    scale.add(n);
                }
            }
        }
        double lineLength = BEATS_PER_LINE * 60.0 / s.bpm();
        List<Line> lines = new ArrayList<>();
        int step = s.selSongNo().hashCode() & 7;
        for (int i = 0; i < s.lyrics().size(); i++) {
            String text = s.lyrics().get(i);
            double head = INTRO + i * lineLength;
            double tail = head + lineLength;
            List<Note> notes = new ArrayList<>();
            int[] chars = text.replace(" ", "").replace("\u3000", "").codePoints().toArray();
            double noteLength = lineLength / Math.max(chars.length, 1);
            for (int c = 0; c < chars.length; c++) {
                int pos = (step + c + 2 * i) % (2 * scale.size() - 2);
                int idx = pos < scale.size() ? pos : 2 * scale.size() - 2 - pos;
                double nh = head + c * noteLength;
                notes.add(new Note(round(nh), round(nh + noteLength * 0.9), scale.get(idx),
                        new String(Character.toChars(chars[c]))));
            }
            lines.add(new Line(round(head), round(tail), text, notes));
        }
        return lines;
    }

    static double duration(Catalogue.Song s) {
        return INTRO + s.lyrics().size() * (BEATS_PER_LINE * 60.0 / s.bpm()) + 0.5;
    }

    private static double round(double v) {
        return Math.round(v * 1000) / 1000.0;
    }

    /** The song's melody as sine tones (with a soft fade per note), PCM WAV. */
    static byte[] wav(Catalogue.Song s) {
        int frames = (int) (duration(s) * SAMPLE_RATE);
        short[] pcm = new short[frames];
        for (Line line : melody(s)) {
            for (Note n : line.notes()) {
                double freq = 440.0 * Math.pow(2, (n.midi() - 69) / 12.0);
                int from = (int) (n.head() * SAMPLE_RATE);
                int to = Math.min(frames, (int) (n.tail() * SAMPLE_RATE));
                for (int i = from; i < to; i++) {
                    double t = (i - from) / (double) SAMPLE_RATE;
                    double env = Math.min(1.0, Math.min(t / 0.01, (to - i) / (0.02 * SAMPLE_RATE)));
                    pcm[i] = (short) (Math.sin(2 * Math.PI * freq * t) * env * 0.3 * Short.MAX_VALUE);
                }
            }
        }
        ByteBuffer b = ByteBuffer.allocate(44 + frames * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + frames * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(frames * 2);
        for (short v : pcm) {
            b.putShort(v);
        }
        return b.array();
    }

    /** The telop document: song header and timed lines, each with timed characters. */
    static String telopText(Catalogue.Song s) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("format", "rext");
        doc.put("version", 1);
        doc.put("selSongNo", s.selSongNo());
        doc.put("title", s.name());
        doc.put("artist", s.artist().name());
        doc.put("lyricist", s.lyricist());
        doc.put("composer", s.composer());
        doc.put("duration", round(duration(s)));
        List<Object> lines = new ArrayList<>();
        for (Line l : melody(s)) {
            Map<String, Object> lm = new LinkedHashMap<>();
            lm.put("head", l.head());
            lm.put("tail", l.tail());
            lm.put("text", l.text());
            List<Object> chars = new ArrayList<>();
            for (Note n : l.notes()) {
                Map<String, Object> cm = new LinkedHashMap<>();
                cm.put("head", n.head());
                cm.put("tail", n.tail());
                cm.put("text", n.text());
                chars.add(cm);
            }
            lm.put("chars", chars);
            lines.add(lm);
        }
        doc.put("lines", lines);
        return Json.write(doc);
    }

    /** Base64 of the telop with its last 30 characters moved in front, as GetFME carries it. */
    static String encodedTelop(Catalogue.Song s) {
        String b64 = Base64.getEncoder().encodeToString(telopText(s).getBytes(StandardCharsets.UTF_8));
        int cut = b64.length() - 30;
        return b64.substring(cut) + b64.substring(0, cut);
    }

    /** Scoring criteria: per lyric phrase, the notes to be sung. */
    static String scoreData(Catalogue.Song s) {
        List<Object> phrases = new ArrayList<>();
        for (Line l : melody(s)) {
            List<Object> notes = new ArrayList<>();
            for (Note n : l.notes()) {
                Map<String, Object> nm = new LinkedHashMap<>();
                nm.put("head", n.head());
                nm.put("tail", n.tail());
                nm.put("note", n.midi());
                notes.add(nm);
            }
            Map<String, Object> criteria = new LinkedHashMap<>();
            criteria.put("notes", notes);
            Map<String, Object> pm = new LinkedHashMap<>();
            pm.put("head", l.head());
            pm.put("tail", l.tail());
            pm.put("text", l.text());
            pm.put("criteria", List.of(criteria));
            phrases.add(pm);
        }
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("selSongNo", s.selSongNo());
        doc.put("originalKey", s.originalKey());
        doc.put("gradingPhrases", phrases);
        return Json.write(doc);
    }

    /** A 64x64 two-colour gradient picked from the song number and picture index. */
    static byte[] picture(Catalogue.Song s, int index) {
        float hue = ((s.selSongNo().hashCode() & 0xffff) / 65535f + index * 0.2f) % 1f;
        Color from = Color.getHSBColor(hue, 0.6f, 0.9f);
        Color to = Color.getHSBColor((hue + 0.1f) % 1f, 0.8f, 0.4f);
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            float f = y / 63f;
            int rgb = new Color(
                    (int) (from.getRed() * (1 - f) + to.getRed() * f),
                    (int) (from.getGreen() * (1 - f) + to.getGreen() * f),
                    (int) (from.getBlue() * (1 - f) + to.getBlue() * f)).getRGB();
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
