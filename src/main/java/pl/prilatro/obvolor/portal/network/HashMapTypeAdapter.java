/*
 * A Gson TypeAdapterFactory that answers only for the raw type Map and hands both reading and
 * writing to Gson's adapter for HashMap with the same type arguments.
 */
package pl.prilatro.obvolor.portal.network;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads every field declared as a Map into a HashMap (Gson's own choice would be its LinkedTreeMap).
 */
public class HashMapTypeAdapter implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null lets Gson try its other factories; HashMap or LinkedHashMap fields don't
        // match, since only Map itself is compared.
        if (type.getRawType() != Map.class) {
            return null;
        }
        // A raw Map has no arguments, so it becomes HashMap<Object, Object>; Map<String, Integer>
        // becomes HashMap<String, Integer>.
        Type[] arguments = type.getType() instanceof ParameterizedType
                ? ((ParameterizedType) type.getType()).getActualTypeArguments()
                : new Type[]{Object.class, Object.class};
        return (TypeAdapter<T>) gson.getAdapter(TypeToken.getParameterized(HashMap.class, arguments));
    }
}
