/*
 * Builds a SqlTimestampAdapter for java.sql.Timestamp only, wrapping whatever adapter context.getAdapter
 * returns for java.util.Date, so timestamps use the same text form as plain dates.
 */
package sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
public final class SqlTimestampAdapterFactory implements TypeAdapterFactory {
   public final TypeAdapter create(Gson context, TypeToken type) {
      TypeAdapter adapter;
      if (type.getRawType() == Timestamp.class) {
         TypeAdapter dateAdapter = context.getAdapter(Date.class);
         adapter = new SqlTimestampAdapter(dateAdapter);
      } else {
         adapter = null;
      }

      return adapter;
   }
}
