/*
 * Matches "detail/<type>/<word>/<id>" paths, which have a slash instead of a comma before the id.
 * Serial and vod items open the new detail view, and live channels open the programme guide. For
 * "detail/serial/drama/ep-42" the type is "serial" and itemId is 42, read from group 3 because
 * group 2 holds the middle word. The query alone decides the favourite flag.
 */
package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

public class RoutingDetailExpanded implements Routing {

    public String path;

    public int itemId;

    public String type;


    public boolean addToFavorite = false;

    @Override
    public boolean action(MainActivity mainActivity) {

        // This runs before the switch, so an item whose type is rejected is still added as a
        // favourite.
        if (addToFavorite) {
            mainActivity.addToFavorite(itemId);
        }

        switch (type) {
            case DEEPLINK_SERIAL_TYPE:
                // The type is passed on in upper case, as "SERIAL" or "VOD", not as the lower-case
                // deep-link value.
                mainActivity.showNewDetail(itemId, "SERIAL",
                        null, null, null, null);
                return true;
            case DEEPLINK_VOD_TYPE:
                mainActivity.showNewDetail(itemId, "VOD",
                        null, null, null, null);
                return true;
            case DEEPLINK_LIVE_TYPE:
                mainActivity.showTvEpg(itemId, null, null);
                return true;
            default:
                return false;
        }


    }

    @Override
    public boolean testRegexAndCaptureParameters(String dataPath, String query) {

        VerbalExpression regexParser = VerbalExpression.regex()
                .startOfLine(true)
                .then("detail/")
                .capt()
                .word()
                .endCapture()
                .then("/")
                .capt()
                .word()
                .endCapture()
                .then("/")
                .maybe(VerbalExpression.regex().word().then("-"))
                .capt()
                .digit()
                .oneOrMore()
                .endCapture()
                .maybe("?favourite=true")
                .capt()
                .anything()
                .oneOrMore()
                .endCapture()
                .endOfLine()
                .build();


        if (regexParser.test(dataPath)) {
            path = dataPath;
            type = regexParser.getText(dataPath, 1);
            itemId = Integer.parseInt(regexParser.getText(dataPath, 3));

            addToFavorite = "favourite=true".equals(query);

            return true;
        }


        return false;
    }

    @Override
    public String getInAppDestination() {
        return path;
    }
}
