/*
 * Checks during class initialization whether java.sql.Date can be loaded, and publishes the three
 * SQL adapter factories only if it can. When it cannot, sqlAvailable is false and all three
 * factory fields stay null, so callers must check before using them.
 */
package sqltypes;

public abstract class SqlTypeAdapters {
   public static final boolean sqlAvailable;
   public static SqlDateAdapterFactory DATE_FACTORY;
   public static final SqlTimestampAdapterFactory TIMESTAMP_FACTORY;
   public static SqlTimeAdapterFactory TIME_FACTORY;

   static {
      boolean available = false;
      try {
         Class.forName("java.sql.Date");
         available = true;
      } catch (ClassNotFoundException e) {
         // java.sql is not present on this platform
      }

      sqlAvailable = available;
      SqlTimestampAdapterFactory timestampFactory;
      if (available) {
         DATE_FACTORY = SqlDateAdapter.FACTORY;
         TIME_FACTORY = SqlTimeAdapter.FACTORY;
         timestampFactory = SqlTimestampAdapter.FACTORY;
      } else {
         timestampFactory = null;
         DATE_FACTORY = null;
         TIME_FACTORY = null;
      }

      TIMESTAMP_FACTORY = timestampFactory;
   }
}
