/*
 * Matches "detail/<type>/<slug>,<id>" paths and opens the detail view for serial and vod items.
 * For "detail/vod/some-film,x-123" the optional word-and-hyphen prefix is skipped, giving type
 * "vod" and itemId 123. The favourite flag comes only from the query, which must be exactly
 * "favourite=true".
 */
package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

public class RoutingDetail implements Routing {

    public String path;

    public int itemId;

    public String type;


    public boolean addToFavorite = false;

    @Override
    public boolean action(MainActivity mainActivity) {

        // The favourite step runs before the type is checked, so it also happens for a type that
        // the switch then rejects with false.
        if (addToFavorite) {
            mainActivity.addToFavorite(itemId);
        }

        switch (type) {
            case DEEPLINK_SERIAL_TYPE:
            case DEEPLINK_VOD_TYPE:
                mainActivity.handleProductFromDeeplink(itemId, type, null, RoutingType.DETAILS,
                        null);

                return true;

            default:
                return false;
        }


    }

    @Override
    public boolean testRegexAndCaptureParameters(String dataPath, String query) {

        // The trailing capture accepts any text after the id, so a longer path such as
        // "detail/vod/a,1/b,2" also matches here.
        VerbalExpression regexParser = VerbalExpression.regex()
                .startOfLine(true)
                .then("detail/")
                .capt()
                .word()
                .endCapture()
                .then("/")
                .add(REGEX_SLUG)
                .then(",")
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
            itemId = Integer.parseInt(regexParser.getText(dataPath, 2));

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
