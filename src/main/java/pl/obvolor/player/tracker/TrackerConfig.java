/*
 * Holds the device, player and session values that describe a tracking session, kept in public
 * fields so Gson can read and write them by reflection. create fills in what it can read from the
 * device and the library version, and leaves ids, URLs and custom data for the caller to set
 * through the chainable setters. toJson and fromJson turn the whole object into pretty-printed
 * JSON and back. Maker and model strings are normalised by toFirstLetterUpperCase and formatModel
 * before they are stored.
 */
package pl.obvolor.player.tracker;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import pl.obvolor.player.ObvoLorPlayer;

public class TrackerConfig {
    /**
     * Both int ids stay 0 when never set or absent from the JSON.
     */
    public int customerId;
    public int productId;
    public String agent;
    public String agentVersion;
    public String os;
    public String deviceId;
    public String endpointUrl;
    public Map<String, String> customData;
    public String maker;
    public String subscriberId;
    public String sessionId;
    public String platform;
    public String osVersion;
    public String playerVersion;
    public String mimeType;
    public String url;
    /**
     * Gson writes enum constants by their constant names, Phone or Tablet, not by the PHONE/TABLET
     * strings returned by toString.
     */
    public Terminal terminal;

    public TrackerConfig() {}

    public static TrackerConfig create(Context context) {
        TrackerConfig config = new TrackerConfig();
        // The maker is normalised first so formatModel strips the same spelling that ends up
        // stored in maker.
        String maker = TrackerConfig.toFirstLetterUpperCase(Build.MANUFACTURER);
        String model = Build.MODEL;

        // The agent is the model with the maker's name taken out, e.g. maker "Abc" and model "ABC
        // X1" give "X1".
        config.setAgent(formatModel(model, maker));
        config.setOs("Android");
        config.setDeviceId(getDeviceId(context));
        config.setMaker(maker);
        config.setPlatform("ANDROID");
        config.setOsVersion(Build.VERSION.RELEASE);
        config.setPlayerVersion(ObvoLorPlayer.getLibraryVersion());

        return config;
    }

    public static TrackerConfig fromJson(String json) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Pretty printing only shapes output, so it has no effect on parsing here.
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        return gson.fromJson(json, TrackerConfig.class);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String toFirstLetterUpperCase(String input) {
        if (input == null) {
            return input;
        } else if ((input = input.trim()).length() == 1) {
            return input.toUpperCase();
        } else if (input.length() >= 2) {
            input = input.substring(0, 1).toUpperCase() + input.substring(1).toLowerCase();
        }

        return input;
    }

    public String toJson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        Gson gson = gsonBuilder.create();
        return gson.toJson(this);
    }

    public static String formatModel(String model, String maker) {
        // Removes the maker in its given, lower-case and upper-case spellings; with maker "Abc",
        // the model "ABC X1" is matched only by the upper-case pass. Both arguments must be
        // non-null.
        return model.replace(maker, "")
                .replace(maker.toLowerCase(), "")
                .replace(maker.toUpperCase(), "")
                .trim();
    }

    public int getCustomerId() {
        return customerId;
    }

    public int getProductId() {
        return productId;
    }

    public TrackerConfig setAgent(String agent) {
        this.agent = agent;
        return this;
    }

    public TrackerConfig setAgentVersion(String agentVersion) {
        this.agentVersion = agentVersion;
        return this;
    }

    public TrackerConfig setCustomData(Map<String, String> customData) {
        this.customData = customData;
        return this;
    }

    public TrackerConfig setCustomerId(int customerId) {
        this.customerId = customerId;
        return this;
    }

    public TrackerConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public TrackerConfig setEndpointUrl(String endpointUrl) {
        this.endpointUrl = endpointUrl;
        return this;
    }

    public TrackerConfig setMaker(String maker) {
        this.maker = maker;
        return this;
    }

    public TrackerConfig setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public TrackerConfig setOs(String os) {
        this.os = os;
        return this;
    }

    public TrackerConfig setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public TrackerConfig setPlatform(String platform) {
        this.platform = platform;
        return this;
    }

    public TrackerConfig setPlayerVersion(String playerVersion) {
        this.playerVersion = playerVersion;
        return this;
    }

    public TrackerConfig setProductId(int productId) {
        this.productId = productId;
        return this;
    }

    public TrackerConfig setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    /**
     * Takes a boxed Integer so callers can pass null, which leaves any earlier value in place;
     * otherwise the number is stored as its decimal string.
     */
    public TrackerConfig setSubscriberId(Integer subscriberId) {
        if(subscriberId != null) {
            this.subscriberId = Integer.toString(subscriberId);
        }

        return this;
    }

    public TrackerConfig setTerminal(Terminal terminal) {
        this.terminal = terminal;
        return this;
    }

    public TrackerConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public enum Terminal {

        Phone("PHONE"),
        Tablet("TABLET");

        private final String name;

        Terminal(String s) {
            name = s;
        }

        /**
         * Case-sensitive match against the upper-case code, so "phone" or "Phone" gives false.
         */
        public boolean equalsName(String otherName) {
            return otherName != null && name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }

    }
}
