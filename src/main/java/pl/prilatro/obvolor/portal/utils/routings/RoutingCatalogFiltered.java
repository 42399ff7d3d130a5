/*
 * Matches catalog paths that carry a category id after a comma, then opens the catalog screen for
 * that label with that category selected. testRegexAndCaptureParameters sets label and categoryId,
 * which action then reads.
 */
package pl.prilatro.obvolor.portal.utils.routings;

import pl.prilatro.obvolor.portal.activities.MainActivity;

import ru.lanwen.verbalregex.VerbalExpression;

import timber.log.Timber;

public class RoutingCatalogFiltered implements Routing {

    public String label;

    public int categoryId;

    @Override
    public boolean action(MainActivity mainActivity) {
        // label stays null until a path has matched, so calling action first returns false.
        if (label != null) {
            mainActivity.showUniversalByLabelAndSelectedCategoryId(label, categoryId);
            return true;
        } else {
            Timber.d("label == null");
            return false;
        }

    }

    @Override
    public boolean testRegexAndCaptureParameters(String dataPath, String query) {

        // Matches "catalog/<word>/<slug>,<digits>": "catalog/series/drama,12" sets label "series"
        // and categoryId 12. The label part is word characters only, so it cannot contain hyphens.
        VerbalExpression regexParser = VerbalExpression.regex()
                .startOfLine(true)
                .then("catalog/")
                .capt()
                .add("\\w")
                .oneOrMore()
                .endCapture()
                .then("/")
                .add(REGEX_SLUG)
                .then(",")
                .capt()
                .digit()
                .oneOrMore()
                .endCapture()
                .endOfLine()
                .build();


        if (regexParser.test(dataPath)) {

            label = regexParser.getText(dataPath, 1);
            try {
                // A digit run too large for an int, such as "catalog/series/drama,99999999999",
                // throws here. The method then returns false, but label has already been set to
                // "series".
                categoryId = Integer.parseInt(regexParser.getText(dataPath, 2));
            } catch (NumberFormatException e) {
                Timber.e(e);
                return false;
            }

            return true;
        }

        return false;
    }


    @Override
    public String getInAppDestination() {
        return label;
    }
}
