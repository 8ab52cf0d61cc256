/*
 * Exposes the three SQL type adapter factories, plus a flag telling whether java.sql is present at
 * runtime. The static initialiser probes for java.sql.Date by name. When that class cannot be
 * loaded, the flag is false and all three factory fields are null, so callers must check
 * SQL_AVAILABLE or test for null before registering them.
 */
package app.json.sql;

import com.google.gson.TypeAdapterFactory;

public final class SqlTypeAdapters {

    static {
        boolean sqlTypesSupported = false;
        try {
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException ignored) {
        }
        SQL_AVAILABLE = sqlTypesSupported;
        if (sqlTypesSupported) {
            DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
            TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }

    public static final TypeAdapterFactory TIMESTAMP_FACTORY;
    public static final boolean SQL_AVAILABLE;
    public static SqlDateTypeAdapter.DateAdapterFactory DATE_FACTORY;
    public static SqlTimeTypeAdapter.TimeAdapterFactory TIME_FACTORY;
}
