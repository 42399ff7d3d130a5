/*
 * Matches "catalog/<slug>" paths and opens the catalog screen for the captured label with category
 * 0. action returns false until a test has matched and set label.
 */
package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

import timber.log.Timber;

public class RoutingCatalog implements Routing {

    public String label;

    @Override
    public boolean action(MainActivity mainActivity) {
        if (label != null) {
            mainActivity.showUniversalByLabelAndSelectedCategoryId(label, 0);
            return true;
        } else {
            Timber.d("label == null");
            return false;
        }

    }

    @Override
    public boolean testRegexAndCaptureParameters(String dataPath, String query) {
        // For example, "catalog/kids-movies" sets label to "kids-movies", while "catalog/a/b"
        // fails because the slug cannot contain a slash.
        VerbalExpression regexParser = VerbalExpression.regex()
                .startOfLine(true)
                .then("catalog/")
                .capt()
                .add(REGEX_SLUG)
                .endCapture()
                .endOfLine()
                .build();


        if (regexParser.test(dataPath)) {

            label = regexParser.getText(dataPath, 1);

            return true;
        }


        return false;
    }


    @Override
    public String getInAppDestination() {
        return label;
    }
}
