package pl.prilatro.obvolor.portal;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Build configuration fields
 * [BUILD_TYPE, DEBUG, RELEASE, UAT, DEV, SHOW_DEBUG_INFO_ON_UI,
 * APPLICATION_ID, FLAVOR,
 * VERSION_CODE, VERSION_NAME,
 * CREDENTIALS_LOGIN, DEFAULT_LANGUAGE,
 * BASE_URL_API, REDIRECT_URL
 *
 * The hosts can be pointed elsewhere (e.g. at a local stand-in server) with the system properties
 * portal.api.url, portal.web.url, portal.ipresso.url and portal.redirect.url, read once when this
 * class is first used.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "lv.go3.android.mobile";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "latvia";
    public static final Integer API_VERSION = 2;
    public static final String BASIC_AUTH = "";
    public static final String DEFAULT_LANGUAGE = "LV";
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final boolean RELEASE = Boolean.parseBoolean("false");
    public static final boolean UAT = Boolean.parseBoolean("false");
    public static final boolean DEV = Boolean.parseBoolean("false");
    public static final String BASE_URL_API = System.getProperty("portal.api.url", "https://portal.example/api/");
    public static final String WEB_URL = System.getProperty("portal.web.url", "https://portal.example");
    public static final String IPRESSO_ENDPOINT = System.getProperty("portal.ipresso.url", "https://marketing.example");
    public static final String REDIRECT_URL = System.getProperty("portal.redirect.url", "https://vendor.example/");
    public static final List<Pair<String, String>> CREDENTIALS_LOGIN = new ArrayList<>();
    public static final boolean SHOW_DEBUG_INFO_ON_UI = Boolean.parseBoolean("false");

    public static final int VERSION_CODE = 370;
    public static final String VERSION_NAME = "1.22.5";
    public static final boolean IS_AVOD = false;
    public static final boolean IS_LAUNCHER = false;
    public static final boolean IS_STB = false;
}
