/*
 * Returns a new SqlTimeAdapter only when type.a is exactly java.sql.Time; any other type yields
 * null.
 */
package sqltypes;

import java.sql.Time;

import je.a0_2;
import je.b0_2;
import je.n_2;

public final class SqlTimeAdapterFactory implements b0_2 {
   public final a0_2 a(n_2 context, qe.a_2 type) {
      a0_2 adapter;
      if (type.a == Time.class) {
         adapter = new SqlTimeAdapter(0);
      } else {
         adapter = null;
      }

      return adapter;
   }
}
