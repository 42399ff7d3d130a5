/*
 * Builds the key–value maps attached to analytics events, from the device, the stored user
 * preferences, the current network and a content Product. Each builder returns a new HashMap and
 * touches no shared state, so any of them can be called alone and in any order.
 * technicalParameters reads the connectivity, Wi‑Fi and telephony services and passes raw Android
 * codes to the mapping helpers further down, which turn them into text labels. videoMetaData and
 * its Google Analytics variant describe a Product, and joinDictionary or listDictionary turn its
 * dictionary lists into a comma-joined string or a list of names.
 */
package pl.prilatro.obvolor.portal.network.analytics.parameter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Telephony;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.common.base.Joiner;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import pl.draribex.foapp.domain.model.Profile;
import pl.prilatro.obvolor.portal.managers.PreferencesManager_;
import pl.prilatro.obvolor.portal.models.Dictionary;
import pl.prilatro.obvolor.portal.models.Epg;
import pl.prilatro.obvolor.portal.models.EpgProgram;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.MobileNetworkUtils;

import timber.log.Timber;

public class Parameters {

    public static final String LOGOUT = "logout";
    public static final String SHOW_SIGN_UP_FORM = "show_sign_up_form";
    public static final String PLATFORM = "param_platform";
    public static final String SESSION_ID = "param_session_id";
    public static final String DEVICE_OS = "param_device_os";
    public static final String ANDROID_OS = "Android";
    public static final String DEVICE_OS_VERSION = "param_device_os_version";
    public static final String APP_VERSION = "param_app_version";
    public static final String NETWORK_TYPE = "param_network_type";
    public static final String NETWORK_SIGNAL = "param_network_signal";
    public static final String SIGNAL_LEVEL = "param_signal_level";
    public static final String NETWORK_NAME = "param_network_name";
    public static final String TECHNOLOGY = "param_technology";
    public static final String IMEI = "param_imei";
    public static final String IMSI = "param_imsi";
    public static final String MCC = "param_mcc";
    public static final String APN = "param_apn";
    public static final String CGI = "param_cgi";
    public static final String MNC = "param_mnc";
    /**
     * Sentinel that getNetworkType returns when the data network type can't be read;
     * mapNetworkTypeToSignalLevel turns it into "" and mapNumericNetworkTypeToTechnology into
     * OTHER.
     */
    public static final int GET_NETWORK_NOT_PERMITTED = -100;

    public static final String TENANT = "param_tenant";
    public static final String USER_PROFILE_NAME = "param_user_profile_name";
    public static final String USER_PROFILE_ID = "param_user_profile_id";
    public static final String USER_PROFILE_TYPE = "param_user_profile_type";


    public static final String ADD_TO_FAVORITES = "add_to_favorites";
    public static final String SET_REMINDER = "set_reminder";
    public static final String RATE_CONTENT = "rate_content";
    public static final String CHANGE_PLAYING_SETTINGS = "change_playing_settings";

    public final static String CONTENT_URL = "param_content_url";
    public final static String TITLE = "param_title";
    public final static String SEASON = "param_season";
    public final static String EPISODE = "param_episode";
    public final static String TYPE = "param_type";
    public final static String CHANNEL = "param_channel";
    public final static String CATEGORY = "param_category";
    public final static String START_PLAYING = "start_playing";
    public final static String STOP_PLAYING = "stop_playing";
    public final static String PAUSE_PLAYING = "pause_playing";
    public final static String BUFFERING_WHILE_PLAYING = "buffering_while_playing";
    public final static String ERROR_WHILE_PLAYING = "error_while_playing";
    public final static String MAX_BITRATE = "param_max_bitrate";
    public final static String MIN_BITRATE = "param_min_bitrate";
    public final static String VIDEO_BITRATE = "param_video_bitrate";
    public final static String VIDEO_RESOLUTION = "param_video_resolution";
    public final static String ID = "param_id";
    public final static String LENGTH = "param_length";
    public static final String CAST = "param_cast";
    public static final String GENRES = "param_genres";
    public static final String DIRECTORS = "param_directors";
    public static final String SCREENWRITERS = "param_screenwriters";
    public static final String STUDIO = "param_studio";
    public static final String PRODUCERS = "param_producers";
    public static final String AGE_LIMIT = "param_age_limit";
    public static final String PRODUCTION_YEAR = "param_production_year";
    public static final String COUNTRIES = "param_countries";
    /**
     * Labels stored under NETWORK_TYPE by mapTypeToNetworkType; technicalParameters switches on
     * them to fill TECHNOLOGY.
     */
    public static final String BLUETOOTH = "Bluetooth";
    public static final String WIFI = "Wifi";
    public static final String ETHERNET = "Ethernet";
    public static final String CELLULAR = "Cellular";
    public static final String OTHER = "Other";
    public static final String ERROR_CODE = "param_error_code";
    public static final String DOWNLOAD_START = "download_start";
    public static final String DOWNLOAD_END = "download_end";
    public static final String DOWNLOAD_ERROR = "download_error";
    public static final String LOGIN = "login";
    public static final String ANDROID_PLATFORM = "ANDROID";
    public static final String VIEWTYPE_DETAIL = "DETAIL";
    public static final String VIEWTYPE_FAVORITES = "FAVORITES";
    public static final String VIEWTYPE_DOWNLOADS = "DOWNLOADS";
    public static final String VIEWTYPE_MAIN = "MAIN";
    public static final String VIEWTYPE_MYACCOUNT = "MY_ACCOUNT";
    public static final String VIEWTYPE_SEARCH = "SEARCH";
    public static final String VIEWTYPE_SETTINGS = "SETTINGS";
    public static final String VIEWTYPE_CATEGORY = "CATEGORY";
    public static final String VIEWTYPE_WATCH = "WATCH";

    public static final String VIEWNAME_ADDTVDEVICE = "ADD_TV_DEVICE";
    public static final String VIEWNAME_DELETEPROFILE = "DELETE_PROFILE";
    public static final String VIEWNAME_EDITPROFILE = "EDIT_PROFILE";
    public static final String VIEWNAME_MANAGEPROFILES = "MANAGE_PROFILES";
    public static final String VIEWNAME_MAIN = "MAIN";
    public static final String VIEWNAME_MYPLAN = "MY_PLAN";
    public static final String VIEWNAME_KIDS_SUFFIX = "KIDS_";
    public static final String VIEWNAME_MYORDERS = "MY_ORDERS";
    public static final String VIEWNAME_PAYMENTDETAILS = "PAYMENT_DETAILS";
    public static final String VIEWNAME_ABOUTAPP = "ABOUT_APP";
    public static final String VIEWNAME_LOGIN = "LOGIN";
    public static final String VIEWNAME_BLOCKEDACCOUNT = "BLOCKED_ACCOUNT";
    public static final String VIEWNAME_FORGOTPASSWORD = "FORGOT_PASSWORD";



    /**
     * Static device description: fixed platform and OS labels, the OS release string and the
     * version the caller passes in.
     */
    public static Map<String, Object> deviceParameters(String app_version) {
        Map<String, Object> params = new HashMap<>();
        params.put(PLATFORM, ANDROID_PLATFORM);
        params.put(DEVICE_OS, ANDROID_OS);
        params.put(DEVICE_OS_VERSION, Build.VERSION.RELEASE);
        params.put(SESSION_ID, "");
        params.put(APP_VERSION, app_version);

        params.values().remove(null); //Removes one null value

        return params;
    }

    /**
     * Only the tenant is sent to Google Analytics, defaulting to an empty string when none is
     * stored.
     */
    public static Map<String, Object> userParametersGoogleAnalytics(PreferencesManager_ preferencesManager) {
        Map<String, Object> params = new HashMap<>();
        params.put(TENANT, preferencesManager.ipressoTenant().getOr(""));
        params.values().remove(null); //Removes one null value
        return params;
    }

    public static Map<String, Object> userParametersIpresso(PreferencesManager_  preferencesManager, Gson gson) {
        // With no stored profile, the JSON "{}" is parsed, so Gson still returns a Profile object
        // rather than null and the getters below can be called.
        String s = preferencesManager.profile().getOr("{}");
        Profile profile = gson.fromJson(s, Profile.class);
        Map<String, Object> params = new HashMap<>();
        params.put(TENANT, preferencesManager.ipressoTenant().getOr(""));
        params.put(USER_PROFILE_NAME, profile.getName());
        params.put(USER_PROFILE_ID, profile.getId());
        // The profile type follows the kids-mode preference, not any field of the parsed Profile.
        params.put(USER_PROFILE_TYPE, preferencesManager.isKidsModeEnabled().get() ? "Child" : "Main");
        params.values().remove(null); //Removes one null value
        return params;
    }

    /**
     * Collects connection details; keys are added only when their service or permission is
     * available, so callers can't count on any key but NETWORK_SIGNAL, which is always an empty
     * string.
     */
    public static Map<String, Object> technicalParameters(Context context) {

        Map<String, Object> params = new HashMap<>();
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        params.put(Parameters.NETWORK_SIGNAL, "");

        // NETWORK_TYPE is set only when there is an active network; without it the TECHNOLOGY
        // switch below is skipped entirely.
        if(connMgr != null && connMgr.getActiveNetworkInfo() != null) {
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null)
                params.put(Parameters.NETWORK_TYPE, mapTypeToNetworkType(info.getType()));
        }

        // This runs even when the active network is cellular, so NETWORK_NAME and a Wi‑Fi
        // SIGNAL_LEVEL can appear alongside cellular data; the cellular branch below runs later
        // and overwrites SIGNAL_LEVEL.
        if (wifi != null && wifi.getConnectionInfo() != null) {
            WifiInfo connectionInfo = wifi.getConnectionInfo();
            params.put(Parameters.SIGNAL_LEVEL, getWifiSignalLevel(connectionInfo));
            params.put(Parameters.NETWORK_NAME, connectionInfo.getSSID());
        }

        if (manager != null) {

            if (params.containsKey(Parameters.NETWORK_TYPE)) {
                String networkTypeName = (String) params.get(Parameters.NETWORK_TYPE);
                switch (networkTypeName) {
                    case WIFI:
                        // Upper-cases the Wifi label, so TECHNOLOGY becomes "WIFI"; Bluetooth and
                        // any other label fall to the default branch and get OTHER.
                        params.put(Parameters.TECHNOLOGY, String.valueOf(params.get(Parameters.NETWORK_TYPE)).toUpperCase(Locale.ROOT));
                        break;
                    case CELLULAR:
                        // If READ_PHONE_STATE is missing this is GET_NETWORK_NOT_PERMITTED, giving
                        // an empty SIGNAL_LEVEL and OTHER as TECHNOLOGY.
                        int networkType = getNetworkType(context, manager);

                        params.put(Parameters.SIGNAL_LEVEL, mapNetworkTypeToSignalLevel(networkType, context));
                        params.put(Parameters.TECHNOLOGY, mapNumericNetworkTypeToTechnology(networkType));
                        break;
                    case ETHERNET:
                        params.put(Parameters.TECHNOLOGY, ETHERNET);
                        break;
                    default:
                        params.put(Parameters.TECHNOLOGY, OTHER);
                }
            }

            // Device and subscriber IDs are read only below Android Q and only with
            // READ_PHONE_STATE granted; otherwise IMEI and IMSI are left out of the map.
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    params.put(Parameters.IMEI, manager.getDeviceId());
                    params.put(Parameters.IMSI, manager.getSubscriberId());
                }
            }

            String networkOperator = manager.getNetworkOperator();
            String mcc = "";
            String mnc = "";

            // The operator string is split after three characters: for "12345", MCC is "123" and
            // MNC is "45". Strings of three characters or fewer leave both as empty strings.
            if(networkOperator != null && networkOperator.length() > 3) {
                mcc =  networkOperator.substring(0, 3);
                mnc =  networkOperator.substring(3);
            }

            params.put(Parameters.MCC, mcc);
            params.put(Parameters.MNC, mnc);

            // CGI needs both fine and coarse location. A non-GSM cell location leaves lac and cid
            // at 0, so with MCC "123" and MNC "45" the value is "123-45-0-0".
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)== PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                int lac = 0, cid = 0;
                CellLocation location = manager.getCellLocation();
                GsmCellLocation cellLocation = location instanceof GsmCellLocation ? (GsmCellLocation) location : null;
                if(cellLocation != null) {
                    lac = cellLocation.getLac();
                    cid = cellLocation.getCid();
                }

                String cgi = String.format(Locale.ENGLISH, "%s-%s-%d-%d", mcc, mnc, lac, cid);
                params.put(Parameters.CGI, cgi);
            }
        }

        try {
            // Reads the preferred APN from the carriers provider. If several rows come back, the
            // loop keeps the last one's value.
            final String[] projection = new String[] {"apn"};
            final Uri apnUri = Uri.withAppendedPath(Telephony.Carriers.CONTENT_URI, "preferapn");
            try (Cursor cursor = context.getContentResolver().query(apnUri, projection, null, null, null)) {
                while (cursor.moveToNext()) {
                    String apn = cursor.getString(0);
                    params.put(Parameters.APN, apn);
                }
            }

        } catch (Exception e) {
            // Any failure in the query or while reading rows is only logged, and APN stays out of
            // the map; the keys already gathered are still returned.
            Timber.e(e);
        }

        return params;
    }

    /**
     * Returns the TelephonyManager data network type code, or GET_NETWORK_NOT_PERMITTED when
     * READ_PHONE_STATE is not granted or the call throws.
     */
    public static int getNetworkType (Context context, TelephonyManager telephonyManager){
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                return telephonyManager.getDataNetworkType();
            } catch (Throwable e) {
                Timber.e(e);
            }
        }

        return GET_NETWORK_NOT_PERMITTED;
    }

    /**
     * A null product gives an empty map. castAsJson picks the form of the dictionary fields: lists
     * of names, or comma-joined strings.
     */
    public static Map<String, Object> videoMetaData(final Product product, boolean castAsJson) {

        Map<String, Object> params = new HashMap<>();
        if(product == null)
            return params;

        params.put(Parameters.ID, product.getId());
        // The original title is preferred; the display title is used only when the original is
        // null or empty.
        params.put(Parameters.TITLE, TextUtils.isEmpty(product.getOriginalTitle()) ? product.getTitle() : product.getOriginalTitle());
        // Season number, season id and series id are added only for products that have a season.
        if (product.getSeason() != null) {
            params.put(Parameters.SEASON, product.getSeason().getNumber());
            params.put("param_season_id", product.getSeason().getId());
            params.put("param_series", product.getSeason().getSerialId());
        }
        params.put(Parameters.EPISODE, product.getEpisode());
        params.put(Parameters.TYPE, product.getType());
        // CHANNEL comes from the live title for a live EPG programme, or from the title for a live
        // Epg; other products get no CHANNEL key.
        if (product.isLiveEpgProgramme() && product instanceof EpgProgram) {
            EpgProgram epgProgram = (EpgProgram) product;
            params.put(Parameters.CHANNEL, epgProgram.getLiveTitle());
        }

        if (product.isLive() && product instanceof Epg) {
            Epg epg = (Epg) product;
            params.put(Parameters.CHANNEL, epg.getTitle());
        }

        params.put(Parameters.CATEGORY, product.getIpressoCategory());

        params.put(Parameters.PRODUCTION_YEAR, product.getYear());
        params.put(Parameters.LENGTH, product.getDurationMinutes());
        params.put(Parameters.AGE_LIMIT, product.getRating());
        // In list mode a null source list stores null, while in string mode it stores an empty
        // string. Passing Dictionary::getName here matches the default that a null getter gets.
        if(castAsJson) {
            params.put(Parameters.GENRES, listDictionary(product.getGenres(), null));
            params.put(Parameters.DIRECTORS, listDictionary(product.getDirectors(), Dictionary::getName));
            params.put(Parameters.SCREENWRITERS, listDictionary(product.getScriptwriters(), null));
            params.put(Parameters.CAST, listDictionary(product.getActors(), null));
            params.put(Parameters.COUNTRIES, listDictionary(product.getCountries(), Dictionary::getName));
        }else{
            params.put(Parameters.GENRES, joinDictionary(product.getGenres(), null));
            params.put(Parameters.DIRECTORS, joinDictionary(product.getDirectors(), Dictionary::getName));
            params.put(Parameters.SCREENWRITERS, joinDictionary(product.getScriptwriters(), null));
            params.put(Parameters.CAST, joinDictionary(product.getActors(), null));
            params.put(Parameters.COUNTRIES, joinDictionary(product.getCountries(), Dictionary::getName));
        }

        return params;
    }

    /**
     * A reduced set for Google Analytics: it uses the display title, not the original title as
     * videoMetaData does.
     */
    public static Map<String, Object> videoMetaDataGoogleAnalytics(final Product product) {

        Map<String, Object> params = new HashMap<>();
        if(product == null)
            return params;

        params.put(Parameters.ID, product.getId());
        params.put(Parameters.TITLE, product.getTitle());
        params.put(Parameters.TYPE, product.getType());
        params.put(Parameters.CATEGORY, product.getIpressoCategory());

        return params;
    }

    /**
     * Joins the values the getter returns with commas; entries that are null or have a null name
     * are skipped first, whatever the getter reads. For names "Drama", null and "Comedy" the
     * result is "Drama,Comedy". A null list gives "", and an empty list also gives "".
     */
    public static String joinDictionary(List<? extends Dictionary> list, Function<Dictionary, String> getter) {

        if (list == null)
            return "";

        if (getter == null)
            getter = Dictionary::getName;

        // fromIterable emits on the calling thread, so blockingGet returns as soon as the list is
        // walked. An exception thrown by the getter comes out of blockingGet.
        return Observable.fromIterable(list)
                .filter(dictionary -> dictionary != null && dictionary.getName() != null)
                .map(getter)
                .collectInto(new ArrayList<String>(), List::add)
                .map(strings -> {
                    Joiner joiner = Joiner.on(",");
                    return joiner.join(strings);
                }).blockingGet();
    }

    /**
     * Same filtering and mapping as joinDictionary, but returns the names as a list. A null input
     * gives null, not an empty list.
     */
    public static List<String> listDictionary(List<? extends Dictionary> list, Function<Dictionary, String> getter) {

        if (list == null)
            return null;

        if (getter == null)
            getter = Dictionary::getName;

        return Observable.fromIterable(list)
                .filter(dictionary -> dictionary != null && dictionary.getName() != null)
                .map(getter)
                .collectInto(new ArrayList<String>(), List::add)
                .blockingGet();
    }


    /**
     * Prefixes the generation of the radio technology to the mobile signal level, as in "4G | "
     * followed by the level. Codes not listed here, including the unknown type, give OTHER.
     */
    public static String mapNetworkTypeToSignalLevel(int networkType, Context context) {
        switch (networkType){
            case GET_NETWORK_NOT_PERMITTED:
                return "";
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "2G | "  + MobileNetworkUtils.INSTANCE.getSignalLevel(context);
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "3G | "  + MobileNetworkUtils.INSTANCE.getSignalLevel(context);
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G | "  + MobileNetworkUtils.INSTANCE.getSignalLevel(context);
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G | "  + MobileNetworkUtils.INSTANCE.getSignalLevel(context);
            default:
                return OTHER;
        }
    }

    /**
     * For an RSSI of -55 and a frequency of 2412 this gives "WIFI | -55 | 2412".
     */
    public static String getWifiSignalLevel(WifiInfo wifiInfo) {
        //  RSSI | FREQ
        StringBuilder sb = new StringBuilder();
        sb.append("WIFI").append(" | ").append(wifiInfo.getRssi())
                .append(" | ").append(wifiInfo.getFrequency());
        return sb.toString();
    }

    /**
     * Names only the GSM, UMTS/HSPA and LTE families. NR, CDMA2000 variants other than CDMA, iDEN,
     * unknown and the not-permitted sentinel all give OTHER, even where
     * mapNetworkTypeToSignalLevel assigns them a generation.
     */
    public static String mapNumericNetworkTypeToTechnology (int numeric){
        switch (numeric){
            //  2G
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";

            //  3G
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";

            //  3.5G
            case TelephonyManager.NETWORK_TYPE_HSPAP: //  HSPA+
                return "HSPA+";

            //  4G
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "LTE";

            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return OTHER;
        }
    }

    //  Network type: Wifi, Cellular, Bluetooth, Ethernet, Other
    public static String mapTypeToNetworkType (int type){
        // Turns a ConnectivityManager connection type into one of five labels. Every type other
        // than Wi‑Fi, mobile, Bluetooth and Ethernet, listed or not, gives OTHER.
        switch (type){
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return CELLULAR;
            case ConnectivityManager.TYPE_BLUETOOTH:
                return BLUETOOTH;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;

            case ConnectivityManager.TYPE_DUMMY:
            case ConnectivityManager.TYPE_DUMMY + 2:
            case ConnectivityManager.TYPE_DUMMY + 3:
            case ConnectivityManager.TYPE_DUMMY + 4:
            case ConnectivityManager.TYPE_DUMMY + 5:
            case ConnectivityManager.TYPE_DUMMY + 5 + 1 :
            case ConnectivityManager.TYPE_DUMMY + 5 + 1 + 1 :
            case ConnectivityManager.TYPE_DUMMY + 5 + 1 + 1 + 1 :
            default:
                return OTHER;
        }
    }

}
