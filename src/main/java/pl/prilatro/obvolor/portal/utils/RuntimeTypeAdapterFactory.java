/*
 * Use of and registerSubtype to set this factory up before it goes to Gson. create copies the
 * label-to-subtype map into delegate adapters, so a subtype registered after create has run is not
 * used when reading. Reading parses the whole value into a tree, so the label can be found before
 * a delegate is chosen. Writing serializes through the delegate for the value's runtime class and
 * adds the label afterwards.
 */
package pl.prilatro.obvolor.portal.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a value declared as the base type into the subtype registered for the label in its type
 * field; a missing or unregistered label reads as the base type itself. Values are written as
 * their own class. With maintainType the type field stays on the object, otherwise it is taken
 * off when reading and put back when writing a registered subtype.
 */
public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    private final Class<?> baseType;
    private final String typeFieldName;
    /**
     * When true, no label is added on write. The written type field then comes only from the
     * value's own fields.
     */
    private final boolean maintainType;
    /**
     * registerSubtype fills these two maps together; for a repeated key, the later call replaces
     * the earlier entry.
     */
    private final Map<String, Class<?>> labelToSubtype = new LinkedHashMap<>();
    private final Map<Class<?>, String> subtypeToLabel = new LinkedHashMap<>();

    private RuntimeTypeAdapterFactory(Class<?> baseType, String typeFieldName, boolean maintainType) {
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        this.maintainType = maintainType;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean maintainType) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, maintainType);
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        labelToSubtype.put(label, type);
        subtypeToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        // Only values declared exactly as baseType are handled here. A field declared as a subtype
        // uses Gson's usual adapter and gets no label.
        if (type.getRawType() != baseType) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the base and subtype delegates are Gson's
        // ordinary reflective or registered adapters and never loop back here.
        final TypeAdapter<?> baseDelegate = gson.getDelegateAdapter(this, TypeToken.get(baseType));
        final Map<String, TypeAdapter<?>> labelToDelegate = new LinkedHashMap<>();
        for (Map.Entry<String, Class<?>> entry : labelToSubtype.entrySet()) {
            labelToDelegate.put(entry.getKey(), gson.getDelegateAdapter(this, TypeToken.get(entry.getValue())));
        }

        // The nullSafe wrapper returns null for a JSON null and writes null for a null value
        // before read or write run.
        return new TypeAdapter<R>() {
            @Override
            @SuppressWarnings("unchecked")
            public R read(JsonReader in) {
                // The whole value is parsed first because the type field can appear anywhere among
                // the object's members.
                JsonElement element = JsonParser.parseReader(in);
                // Arrays and primitives go to the base delegate unchanged.
                if (!element.isJsonObject()) {
                    return (R) baseDelegate.fromJsonTree(element);
                }
                JsonObject object = element.getAsJsonObject();
                // remove takes the type field out of the parsed tree, so the subtype delegate does
                // not see it; get leaves it in place.
                JsonElement label = maintainType ? object.get(typeFieldName) : object.remove(typeFieldName);
                // A label that is not a primitive, or not registered, gives no delegate. For
                // example, {"type":"clip"} with "clip" registered reads as that subtype, while
                // {"type":"other"} reads as baseType.
                TypeAdapter<?> delegate = label != null && label.isJsonPrimitive() ? labelToDelegate.get(label.getAsString()) : null;
                return (R) (delegate != null ? delegate : baseDelegate).fromJsonTree(object);
            }

            @Override
            @SuppressWarnings("unchecked")
            public void write(JsonWriter out, R value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The runtime class is used, so an unregistered subclass is written with all its
                // own fields but without a label.
                Class<?> srcType = value.getClass();
                TypeAdapter<R> delegate = (TypeAdapter<R>) gson.getDelegateAdapter(RuntimeTypeAdapterFactory.this, TypeToken.get(srcType));
                JsonElement element = delegate.toJsonTree(value);
                String label = subtypeToLabel.get(srcType);
                // The label goes back only when read stripped it and the delegate produced an
                // object.
                if (!maintainType && label != null && element.isJsonObject()) {
                    element.getAsJsonObject().add(typeFieldName, new JsonPrimitive(label));
                }
                gson.toJson(element, out);
            }
        }.nullSafe();
    }
}
