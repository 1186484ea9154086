/*
 * Converts java.sql.Time values to and from 12-hour clock text. read parses reader text into a Time
 * built from the parsed milliseconds, and write formats a Time for the writer; both share one
 * SimpleDateFormat under a lock on the adapter.
 */
package sqltypes;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.TypeAdapter;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
public final class SqlTimeAdapter extends TypeAdapter {
   public static final SqlTimeAdapterFactory FACTORY = new SqlTimeAdapterFactory();
   /**
    * hh runs from 01 to 12 and a adds the AM or PM marker, so 12:30:00 AM is half past midnight;
    * the marker text follows the default locale.
    */
   public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

   private SqlTimeAdapter() {
   }

   public SqlTimeAdapter(int unused) {
      this();
   }

   public final Object read(JsonReader reader) throws IOException {
      Time result;
      if (reader.peek() == JsonToken.NULL) {
         // a null value is consumed and read as null
         reader.nextNull();
         result = null;
      } else {
         String text = reader.nextString();

         synchronized (this) {
            TimeZone originalTimeZone = this.format.getTimeZone();

            try {
               Date parsed = this.format.parse(text);
               result = new Time(parsed.getTime());
            } catch (ParseException e) {
               throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + reader.getPreviousPath(), e);
            } finally {
               // Restores the time zone that parsing may have overwritten, and does so even when
               // ParseException is thrown.
               this.format.setTimeZone(originalTimeZone);
            }
         }
      }

      return result;
   }

   public final void write(JsonWriter writer, Object value) throws IOException {
      Time time = (Time) value;
      if (time == null) {
         writer.nullValue();
      } else {
         String text;
         synchronized (this) {
            text = this.format.format(time);
         }

         writer.value(text);
      }

   }
}
