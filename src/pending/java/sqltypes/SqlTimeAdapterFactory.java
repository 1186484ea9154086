/*
 * Returns a new SqlTimeAdapter only when type.a is exactly java.sql.Time; any other type yields
 * null.
 */
package sqltypes;

import java.sql.Time;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
public final class SqlTimeAdapterFactory implements TypeAdapterFactory {
   public final TypeAdapter a(Gson context, qe.a_2 type) {
      TypeAdapter adapter;
      if (type.a == Time.class) {
         adapter = new SqlTimeAdapter(0);
      } else {
         adapter = null;
      }

      return adapter;
   }
}
