/*
 * Builds a JSONDrm from the object's WIDEVINE entry, which may be either a plain string or an
 * object whose src field holds the string; a missing or JSON-null entry gives a null source.
 */
package pl.obvolor.player.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import pl.obvolor.player.models.JSONDrm;

public class DrmDeserializer implements JsonDeserializer<JSONDrm> {

    public static final Gson gson = new GsonBuilder().create();

    @Override
    public JSONDrm deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        JsonObject jsonObject = json.getAsJsonObject();
        JsonElement jsonElement = jsonObject.get("WIDEVINE");
        String src;

        if(jsonElement == null || jsonElement.isJsonNull()) {
            src = null;
        } else {
            try {
                // getAsString throws UnsupportedOperationException for a JSON object, which sends
                // that shape on to the src lookup below.
                src = jsonElement.getAsString();
            } catch (UnsupportedOperationException e) {
                src = jsonElement.getAsJsonObject().get("src").getAsString();
            }
        }

        return new JSONDrm(src);
    }
}
