/*
 * Converts java.sql.Time values to and from JSON strings for Gson. It uses a 12-hour clock pattern
 * of hours, minutes, seconds and an AM/PM marker, held in one SimpleDateFormat per adapter. The
 * nested factory supplies a new adapter only when the requested raw type is exactly java.sql.Time.
 * Otherwise it returns null, so Gson keeps searching. JSON null and a null value map onto each
 * other.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends TypeAdapter {
    public static final TimeAdapterFactory FACTORY = new TimeAdapterFactory();

    /**
     * Not thread-safe, so each parse and format runs under a lock on this adapter instance.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public Object read(JsonReader in) throws IOException {
        Time sqlTime;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            sqlTime = null;
        } else {
            String timeString = in.nextString();
            try {
                synchronized (this) {
                    // The pattern has no date fields, so the missing ones default to the epoch
                    // day. For example, "09:30:15 PM" becomes 21:30:15 on that day in the default
                    // time zone, and only that millisecond value reaches the Time.
                    Date date = timeFormat.parse(timeString);
                    return new Time(date.getTime());
                }

            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed parsing '" + timeString + "' as SQL Time; at path "
                        + in.getPath(), e);
            }
        }
        return sqlTime;
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        Time value = (Time) obj;
        if (value == null) {
            out.nullValue();
        } else {
            String timeString;
            synchronized (this) {
                timeString = timeFormat.format(value);
            }
            out.value(timeString);
        }
    }

    public static final class TimeAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Time.class) {
                return (TypeAdapter<T>) new SqlTimeTypeAdapter();
            } else {
                return null;
            }
        }
    }
}
