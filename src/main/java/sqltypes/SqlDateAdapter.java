/*
 * Converts java.sql.Date values to and from strings in the pattern MMM d, yyyy, and each adapter
 * has its own SimpleDateFormat. read parses text from the reader and write formats a value for the
 * writer, and both do so under a lock on the adapter.
 */
package sqltypes;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
public final class SqlDateAdapter extends TypeAdapter {
   public static final SqlDateAdapterFactory FACTORY = new SqlDateAdapterFactory();
   /**
    * SimpleDateFormat is not thread-safe, so every use of it sits inside synchronized (this); no
    * locale is given, so month names follow the default locale.
    */
   public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

   private SqlDateAdapter() {
   }

   public SqlDateAdapter(int unused) {
      this();
   }

   public final Object read(JsonReader reader) throws IOException {
      Date result;
      if (reader.peek() == JsonToken.NULL) {
         // a null value is consumed and read as null
         reader.nextNull();
         result = null;
      } else {
         String text = reader.nextString();

         synchronized (this) {
            TimeZone originalTimeZone = this.format.getTimeZone();

            try {
               java.util.Date parsed = this.format.parse(text);
               result = new Date(parsed.getTime());
            } catch (ParseException e) {
               throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Date; at path " + reader.getPreviousPath(), e);
            } finally {
               // Parsing may overwrite the format's time zone, so the zone is restored here even
               // when parsing fails.
               this.format.setTimeZone(originalTimeZone);
            }
         }
      }

      return result;
   }

   public final void write(JsonWriter writer, Object value) throws IOException {
      Date date = (Date) value;
      if (date == null) {
         writer.nullValue();
      } else {
         String text;
         synchronized (this) {
            text = this.format.format(date);
         }

         writer.value(text);
      }

   }
}
