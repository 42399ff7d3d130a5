/*
 * Routes a one-word deep-link path to a MainActivity screen. testRegexAndCaptureParameters stores
 * the word in actionName and, for "add", parses a one-time code from the query. action reads that
 * state, so it must run after a successful test. A name with no entry in the dispatch map is
 * passed on as a catalog label.
 */
package pl.prilatro.obvolor.portal.utils.routings;

import java.util.HashMap;

import pl.draribex.foapp.domain.model.subscriber.Otc;
import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

import timber.log.Timber;

public class RoutingAction implements Routing {

    //eg. portal?code=AE323
    public static String QUERY_OTC_KEY = "code";

    public interface Action {
        void action();
    }

    public String actionName;

    public Otc otc;

    @Override
    public boolean action(MainActivity mainActivity) {

        // The map is rebuilt on every call because its method references are bound to the activity
        // passed in.
        HashMap<String, Action> actions = new HashMap<>();

        actions.put(DEEPLINK_SETTINGS, mainActivity::showSettings);
        actions.put(DEEPLINK_SEARCH, mainActivity::showSearch);
        actions.put(DEEPLINK_HOME, mainActivity::showHome);
        actions.put(DEEPLINK_HOME_KIDS, mainActivity::showHome);
        actions.put(DEEPLINK_TV, mainActivity::showTvEpgLive);
        actions.put(DEEPLINK_KIDS_TV, mainActivity::showTvEpgLive);
        actions.put(DEEPLINK_MY_LIST, mainActivity::showFavourites);
        actions.put(DEEPLINK_REMINDERS, mainActivity::showReminders);
        actions.put(DEEPLINK_HELP_CONTACT, mainActivity::showHelpContact);
        // Without a parsed code this does nothing, yet action still returns true.
        actions.put(DEEPLINK_ADD, () -> {
            if (otc != null) {
                mainActivity.addTvDevice(otc);
            }
        });

        if (actions.containsKey(actionName)) {
            actions.get(actionName).action();
        } else {
            // For example, "movies" has no entry, so the catalog screen opens for the label
            // "movies" with category 0.
            mainActivity.showUniversalByLabelAndSelectedCategoryId(actionName, 0);
        }

        return true;
    }

    public final Otc parseOtc(String query) {
        if (query == null) {
            Timber.e("No otc in query: %s", query);
            return null;
        }

        // Because the query is split on "=", only a query that is exactly one code pair passes.
        // "code=AE323" gives two parts and succeeds. "code=" fails because its trailing empty part
        // is dropped, and "x=1&code=2" fails because it gives three parts.
        final String[] keyAndValue = query.split("=");
        final boolean isValidOtc = keyAndValue.length == 2 && keyAndValue[0].equals
                (QUERY_OTC_KEY);
        if (isValidOtc) {
            Timber.d("Parse otc succeed, code: %s", keyAndValue[1]);
            return new Otc(keyAndValue[1]);
        } else {
            Timber.e("Parse otc failed for query: %s", query);
            return null;
        }
    }

    @Override
    public boolean testRegexAndCaptureParameters(String path, String query) {
        // The whole path must be one run of letters, digits or underscores, such as "kids_home"; a
        // path containing a slash does not match.
        VerbalExpression regexParser = VerbalExpression.regex()
                .startOfLine(true)
                .capture()
                .word()
                .endCapture()
                .endOfLine()
                .build();


        if (regexParser.test(path)) {
            actionName = regexParser.getText(path, 1);
            if (actionName.equals(DEEPLINK_ADD)) {
                otc = parseOtc(query);
            }

            return actionName != null;
        }


        return false;
    }

    @Override
    public String getInAppDestination() {
        return actionName;
    }
}
