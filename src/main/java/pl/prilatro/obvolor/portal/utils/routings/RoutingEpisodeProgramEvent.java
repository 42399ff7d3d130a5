/*
 * Matches detail paths that name two items, "detail/<type>/<slug>,<id>/<slug>,<id>". For example,
 * "detail/live/channel-one,15/evening-news,4021" gives type "live", itemId 15 and articleId 4021.
 * Serial and vod items go straight to the product handler together with the article id. Live items
 * are handed to the listener, which receives the first id as a channel id. The query is ignored.
 */
package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

public class RoutingEpisodeProgramEvent implements Routing {

    public String path;

    public int itemId;

    public String type;

    public int articleId;

    public RoutingEpisodeProgramEventListener routingEpisodeProgramEventListener;

    /**
     * The listener may be null; only the live branch uses it.
     */
    public RoutingEpisodeProgramEvent(RoutingEpisodeProgramEventListener loadProgramDetailsAndRedirectEvent) {
        this.routingEpisodeProgramEventListener = loadProgramDetailsAndRedirectEvent;
    }

    @Override
    public boolean action(MainActivity mainActivity) {

        switch (type) {
            case DEEPLINK_SERIAL_TYPE:
            case DEEPLINK_VOD_TYPE:
                mainActivity.handleProductFromDeeplink(itemId, type, articleId, RoutingType.DETAILS,
                        null);
                return true;
            case DEEPLINK_LIVE_TYPE:
                // With no listener nothing happens for a live item, yet true is still returned.
                if (routingEpisodeProgramEventListener != null) {
                    routingEpisodeProgramEventListener.loadProgramDetailsAndRedirect(itemId,
                            articleId);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean testRegexAndCaptureParameters(String dataPath, String query) {

        // A path of this shape also fits RoutingDetail's pattern, whose trailing capture takes
        // "/evening-news,4021" as free text. Which class handles such a path therefore depends on
        // the order in which the routings are tested.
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
            articleId = Integer.parseInt(regexParser.getText(dataPath, 3));

            return true;
        }


        return false;
    }

    @Override
    public String getInAppDestination() {
        return path;
    }

    public interface RoutingEpisodeProgramEventListener {
        void loadProgramDetailsAndRedirect(int channelId, int articleId);
    }
}
