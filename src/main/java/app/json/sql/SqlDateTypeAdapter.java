/*
 * Converts java.sql.Date values to and from JSON strings for Gson. It uses one SimpleDateFormat
 * per adapter, with an abbreviated month name, a day and a four-digit year. The nested factory is
 * what gets registered with Gson. It hands out a fresh adapter only when the requested raw type is
 * exactly java.sql.Date, so subclasses and java.util.Date fall through to other adapters. JSON
 * null reads as null, and a null value writes as JSON null.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter {
    public static final DateAdapterFactory FACTORY = new DateAdapterFactory();

    /**
     * Shared by read and write. SimpleDateFormat is not thread-safe, so every parse and format
     * runs under a lock on this adapter.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public Object read(JsonReader in) throws IOException {
        final Date date;
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            date = null;
        } else {
            String text = in.nextString();
            try {
                java.util.Date parsed;
                synchronized (this) {
                    parsed = dateFormat.parse(text);
                }
                // Only the instant in milliseconds carries over. The format's default locale and
                // time zone decide how month names and the calendar day are read.
                return new Date(parsed.getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Date; at path "
                        + in.getPath(), e);
            }
        }

        return date;
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        Date value = (Date) obj;
        if (value == null) {
            out.nullValue();
        } else {
            String dateString;
            synchronized (this) {
                dateString = dateFormat.format(value);
            }
            out.value(dateString);
        }
    }

    public static final class DateAdapterFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Date.class) {
                return (TypeAdapter<T>) new SqlDateTypeAdapter();
            } else {
                return null;
            }
        }
    }
}
