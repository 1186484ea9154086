/*
 * Converts java.sql.Time values to and from 12-hour clock text. b parses reader text into a Time
 * built from the parsed milliseconds, and c formats a Time for the writer; both share one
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

   public final Object b(re.a_2 reader) {
      Time result;
      if (reader.Z() == 9) {
         // a null value is consumed and read as null
         reader.V();
         result = null;
      } else {
         String text = reader.X();

         synchronized (this) {
            TimeZone originalTimeZone = this.format.getTimeZone();

            try {
               Date parsed = this.format.parse(text);
               result = new Time(parsed.getTime());
            } catch (ParseException e) {
               throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + reader.C(true), e);
            } finally {
               // Restores the time zone that parsing may have overwritten, and does so even when
               // ParseException is thrown.
               this.format.setTimeZone(originalTimeZone);
            }
         }
      }

      return result;
   }

   public final void c(re.b_2 writer, Object value) throws IOException {
      Time time = (Time) value;
      if (time == null) {
         writer.M();
      } else {
         String text;
         synchronized (this) {
            text = this.format.format(time);
         }

         writer.V(text);
      }

   }
}
