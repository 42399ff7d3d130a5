/*
 * Matches "subscriber/<slug>" paths and runs the account action the slug names, such as logging in
 * or out or opening reminders, favourites, downloads or profiles. The test accepts any slug, so an
 * unknown name still passes it. That name is rejected only when action returns false.
 */
package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

public class RoutingSubscriber implements Routing {

    public static final String DEEPLINK_SUBSCRIBER_PREFIX = "subscriber";

    public String actionName;

    @Override
    public boolean action(MainActivity mainActivity) {
        // actionName is set only by a successful test, so this must run after one.
        switch (actionName) {
            case DEEPLINK_LOGOUT:
                mainActivity.logout();
                mainActivity.showHome();
                return true;
            case DEEPLINK_LOGIN:
                mainActivity.showLogIn();
                return true;
            case DEEPLINK_MY_ACCOUNT:
                mainActivity.showProfiles(false);
                return true;
            case DEEPLINK_REMINDERS:
                mainActivity.showReminders();
                return true;
            case DEEPLINK_MY_LIST:
                mainActivity.showFavourites();
                return true;
            case DEEPLINK_DOWNLOADS:
                mainActivity.showOfflineItems();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean testRegexAndCaptureParameters(String dataPath, String query) {

        // For example, "subscriber/my-account" sets actionName to "my-account", which opens
        // profiles with false. A slash after the slug makes the match fail.
        VerbalExpression regexParser = VerbalExpression.regex()
                .startOfLine(true)
                .then("subscriber/")
                .capture()
                .add(REGEX_SLUG)
                .oneOrMore()
                .endCapture()
                .endOfLine()
                .build();

        if (regexParser.test(dataPath)) {
            actionName = regexParser.getText(dataPath, 1);

            return true;
        }

        return false;
    }

    @Override
    public String getInAppDestination() {
        return actionName;
    }
}
