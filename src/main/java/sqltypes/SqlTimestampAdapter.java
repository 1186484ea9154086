/*
 * Reads and writes java.sql.Timestamp by delegating to a java.util.Date adapter and converting
 * between the two through epoch milliseconds.
 */
package sqltypes;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
public final class SqlTimestampAdapter extends TypeAdapter {
   public static final SqlTimestampAdapterFactory FACTORY = new SqlTimestampAdapterFactory();
   public final TypeAdapter delegate;

   public SqlTimestampAdapter(TypeAdapter delegate) {
      this.delegate = delegate;
   }

   public final Object read(JsonReader reader) throws IOException {
      Date date = (Date) this.delegate.read(reader);
      Timestamp result;
      if (date != null) {
         // Only the milliseconds the delegate produced survive, so the Timestamp's nanosecond
         // field holds just the millisecond part.
         result = new Timestamp(date.getTime());
      } else {
         result = null;
      }

      return result;
   }

   public final void write(JsonWriter writer, Object value) throws IOException {
      Timestamp timestamp = (Timestamp) value;
      // Timestamp extends java.util.Date, so the delegate writes it, or null, as it would a plain
      // Date.
      this.delegate.write(writer, timestamp);
   }
}
