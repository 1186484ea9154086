/*
 * Builds a SqlTimestampAdapter for java.sql.Timestamp only, wrapping whatever adapter context.e
 * returns for java.util.Date, so timestamps use the same text form as plain dates.
 */
package sqltypes;

import java.sql.Timestamp;
import java.util.Date;

import je.a0_2;
import je.b0_2;
import je.n_2;

public final class SqlTimestampAdapterFactory implements b0_2 {
   public final a0_2 a(n_2 context, qe.a_2 type) {
      a0_2 adapter;
      if (type.a == Timestamp.class) {
         a0_2 dateAdapter = context.e(new qe.a_2<>(Date.class));
         adapter = new SqlTimestampAdapter(dateAdapter);
      } else {
         adapter = null;
      }

      return adapter;
   }
}
