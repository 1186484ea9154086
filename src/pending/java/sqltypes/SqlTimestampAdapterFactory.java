/*
 * Builds a SqlTimestampAdapter for java.sql.Timestamp only, wrapping whatever adapter context.e
 * returns for java.util.Date, so timestamps use the same text form as plain dates.
 */
package sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
public final class SqlTimestampAdapterFactory implements TypeAdapterFactory {
   public final TypeAdapter a(Gson context, qe.a_2 type) {
      TypeAdapter adapter;
      if (type.a == Timestamp.class) {
         TypeAdapter dateAdapter = context.e(new qe.a_2<>(Date.class));
         adapter = new SqlTimestampAdapter(dateAdapter);
      } else {
         adapter = null;
      }

      return adapter;
   }
}
