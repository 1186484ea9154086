/*
 * Returns a new SqlDateAdapter only when type.getRawType() is exactly java.sql.Date, and otherwise null.
 */
package sqltypes;

import java.sql.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
public final class SqlDateAdapterFactory implements TypeAdapterFactory {
   public final TypeAdapter create(Gson context, TypeToken type) {
      return type.getRawType() == Date.class ? new SqlDateAdapter(0) : null;
   }
}
