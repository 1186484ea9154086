/*
 * Returns a new SqlTimeAdapter only when type.getRawType() is exactly java.sql.Time; any other type yields
 * null.
 */
package sqltypes;

import java.sql.Time;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
public final class SqlTimeAdapterFactory implements TypeAdapterFactory {
   public final TypeAdapter create(Gson context, TypeToken type) {
      TypeAdapter adapter;
      if (type.getRawType() == Time.class) {
         adapter = new SqlTimeAdapter(0);
      } else {
         adapter = null;
      }

      return adapter;
   }
}
