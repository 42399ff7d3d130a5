/*
 * Matches "watch/<type>/<slug>,<id>" paths, optionally followed by "/<digits>", and starts
 * playback. For "watch/vod/some-film,321" the type is "vod" and itemId is 321. Episode, serial,
 * vod and live items are handed to MainActivity at once. Programme items first need a recording id
 * from the GetRecordingIdForProgramme passed to the constructor.
 */
package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

public class RoutingWatch implements Routing {

    public String path;

    public int itemId;

    public String type;

    public GetRecordingIdForProgramme getRecordingIdForProgramme;

    public RoutingWatch(GetRecordingIdForProgramme getRecordingIdForProgramme) {
        this.getRecordingIdForProgramme = getRecordingIdForProgramme;
    }

    @Override
    public boolean action(MainActivity mainActivity) {

        switch (type) {
            case DEEPLINK_EPISODE_TYPE:
            case DEEPLINK_SERIAL_TYPE:
            case DEEPLINK_VOD_TYPE:
            case DEEPLINK_LIVE_TYPE:
                mainActivity.handleProductFromDeeplink(itemId, type, null,
                        RoutingType.WATCH, null);
                break;
            case DEEPLINK_PROGRAMME_TYPE:
            case DEEPLINK_PROGRAM_TYPE:
                // The recording id arrives through the callback whenever the implementation calls
                // set, and playback starts only then. action returns false straight away without
                // waiting for it. getRecordingIdForProgramme must be non-null for these two types.
                getRecordingIdForProgramme.requestRecordingId(itemId,
                        recordingId -> mainActivity.handleProductFromDeeplink(itemId, type, recordingId,
                                RoutingType.WATCH, null));
                return false;
            default:
                return false;
        }

        // Reached only by the four types that are played directly.
        return true;
    }


    @Override
    public boolean testRegexAndCaptureParameters(String dataPath, String query) {

        VerbalExpression regexParser = VerbalExpression.regex()
                .startOfLine(true)
                .then("watch/")
                .capt()
                .word()
                .endCapture()
                .then("/")
                .add(REGEX_SLUG)
                .oneOrMore()
                .then(",")
                .capt()
                .digit()
                .oneOrMore()
                .endCapture()
                .maybe(
                        VerbalExpression.regex().then("/").capt().digit().oneOrMore()
                                .endCapture())
                .endOfLine()
                .build();


        if (regexParser.test(dataPath)) {

            path = dataPath;
            type = regexParser.getText(dataPath, 1);
            itemId = Integer.parseInt(regexParser.getText(dataPath, 2));

            return true;
        }


        return false;
    }

    @Override
    public String getInAppDestination() {
        return path;
    }


    /**
     * Looks up the recording for a programme id and reports it through RecordingIdListener.set.
     */
    public interface GetRecordingIdForProgramme {
        void requestRecordingId(int programmeId, RecordingIdListener recordingIdListener);

        interface RecordingIdListener {
            void set(int recordingId);
        }
    }
}
