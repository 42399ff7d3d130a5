package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

/**
 * testRegexAndCaptureParameters stores its captures in the implementing object's fields, and
 * action and getInAppDestination read them. A path must match before action is called.
 */
public interface Routing {

    String DEEPLINK_ADD = "add";
    String DEEPLINK_HOME = "home";
    String DEEPLINK_HOME_KIDS = "kids_home";
    String DEEPLINK_TV = "tv";
    String DEEPLINK_KIDS_TV = "kids_tv";
    String DEEPLINK_MY_LIST = "my-list";
    String DEEPLINK_REMINDERS = "reminders";
    String DEEPLINK_LOGIN = "login";
    String DEEPLINK_HELP_CONTACT = "help_contact";
    String DEEPLINK_MY_ACCOUNT = "my-account";
    String DEEPLINK_DOWNLOADS = "downloaded";
    String DEEPLINK_LOGOUT = "logout";
    String DEEPLINK_EPG_LIVE = "live_tv";
    String DEEPLINK_EPG_KIDS_LIVE = "kids_live_tv";
    String DEEPLINK_RECENTLY_ADDED = "recently_added";
    String DEEPLINK_SERIES = "series";
    String DEEPLINK_MOVIES = "movies";
    String DEEPLINK_SPORT = "sport_tv";
    String DEEPLINK_SERIAL_TYPE = "serial";
    String DEEPLINK_VOD_TYPE = "vod";
    String DEEPLINK_PROGRAMME_TYPE = "programme";
    String DEEPLINK_PROGRAM_TYPE = "program";
    String DEEPLINK_EPISODE_TYPE = "episode";
    String DEEPLINK_LIVE_TYPE = "live";
    String DEEPLINK_SETTINGS = "settings";
    String DEEPLINK_PREFIX = "deeplink";
    String DEEPLINK_SEARCH = "search";

    /**
     * Matches one path segment of letters, digits, underscore or hyphen, with no slash or comma.
     * The group is non-capturing, so embedding it leaves capture group numbers unchanged.
     */
    String REGEX_SLUG = "(?:[a-zA-Z_0-9-]+)";

    /**
     * @param mainActivity
     *
     * actions for catched intents devined in this class
     *
     * @return boolean TRUE when it can be processed and is valid by variable!
     */
    boolean action(MainActivity mainActivity);

    /**
     * @param dataPath
     * @param query
     *
     * Testing regex parsers for all parsers possible variations! If matched then return TRUE and
     * by sample regex parsers parameters can be captured.
     *
     * @return boolean TRUE when it can be processed and is valid by variable!
     */
    boolean testRegexAndCaptureParameters(String dataPath, String query);

    /**
     * Tells handleProductFromDeeplink whether to play the item or show its details.
     */
    enum RoutingType {
        WATCH,
        DETAILS
    }


    /**
     *
     * This return a moment valus of "right" variable that will be processed in ACTION method
     *
     * @return string value that will be used as an command in ACTION method
     */
    String getInAppDestination();


}
