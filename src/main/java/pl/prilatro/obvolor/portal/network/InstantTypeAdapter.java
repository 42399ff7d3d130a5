/*
 * Converts Instants to and from JSON strings through one DateTimeFormatter fixed at construction;
 * a JSON null and a Java null map to each other in both directions.
 */
package pl.prilatro.obvolor.portal.network;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Reads and writes an Instant as a string: ISO-8601 (e.g. 2024-05-01T10:00:00Z) by default, or in
 * the given pattern, taken as UTC.
 */
public class InstantTypeAdapter extends TypeAdapter<Instant> {

    private final DateTimeFormatter formatter;

    public InstantTypeAdapter() {
        this.formatter = DateTimeFormatter.ISO_INSTANT;
    }

    public InstantTypeAdapter(String pattern) {
        // A pattern carries no zone, so UTC is attached; this lets it format an Instant and turn a
        // parsed local time into one, for example 10:00 in the text becomes 10:00 UTC.
        this.formatter = DateTimeFormatter.ofPattern(pattern).withZone(ZoneOffset.UTC);
    }

    @Override
    public void write(JsonWriter out, Instant value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(formatter.format(value));
        }
    }

    @Override
    public Instant read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A string that doesn't match the formatter, or lacks the fields needed to make an
        // instant, throws DateTimeParseException.
        return formatter.parse(in.nextString(), Instant.FROM);
    }
}
