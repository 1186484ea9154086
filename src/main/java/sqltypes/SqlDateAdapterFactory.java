/*
 * Returns a new SqlDateAdapter only when type.a is exactly java.sql.Date, and otherwise null.
 */
package sqltypes;

import java.sql.Date;

import je.a0_2;
import je.b0_2;
import je.n_2;

public final class SqlDateAdapterFactory implements b0_2 {
   public final a0_2 a(n_2 context, qe.a_2 type) {
      return type.a == Date.class ? new SqlDateAdapter(0) : null;
   }
}
