/*
 * Serialises java.sql.Timestamp by delegating to whatever adapter the Gson instance holds for
 * java.util.Date, so timestamps share that adapter's text format. Reading turns the delegate's
 * Date into a Timestamp built from its millisecond value. Writing passes the Timestamp straight
 * through, which works because Timestamp extends java.util.Date.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampTypeAdapter extends TypeAdapter {
    public static final TimestampAdapterFactory FACTORY = new TimestampAdapterFactory();

    public final TypeAdapter<Date> dateAdapter;

    public SqlTimestampTypeAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        Date date = dateAdapter.read(in);
        // Only whole milliseconds carry over into the Timestamp, and a null from the delegate
        // stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter out, Object obj) throws IOException {
        Timestamp timestamp = (Timestamp) obj;
        dateAdapter.write(out, timestamp);
    }

    public static final class TimestampAdapterFactory implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Timestamp.class) {
                // Looked up on the given Gson at creation time, so any Date adapter registered on
                // that instance is the one used.
                TypeAdapter<Date> dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
                return (TypeAdapter<T>) new SqlTimestampTypeAdapter(dateTypeAdapter);
            } else {
                return null;
            }
        }
    }
}
