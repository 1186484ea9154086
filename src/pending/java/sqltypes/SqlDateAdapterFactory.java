/*
 * Returns a new SqlDateAdapter only when type.a is exactly java.sql.Date, and otherwise null.
 */
package sqltypes;

import java.sql.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
public final class SqlDateAdapterFactory implements TypeAdapterFactory {
   public final TypeAdapter a(Gson context, qe.a_2 type) {
      return type.a == Date.class ? new SqlDateAdapter(0) : null;
   }
}
