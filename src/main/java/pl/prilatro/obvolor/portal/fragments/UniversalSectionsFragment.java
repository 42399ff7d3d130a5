/*
 * Shows a list of sections selected by a label argument. It shows the title overlay for that label
 * and category, reports the label in upper case as the analytics view name, and reloads sections
 * from the injected provider with a spinner shown during the request. The label "recently_added"
 * hides the title overlay and shows the toolbar logo.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;

import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.BaseSectionsProvider;
import pl.prilatro.obvolor.portal.utils.routings.InAppDestinationListener;
import pl.prilatro.obvolor.portal.utils.routings.ToolbarStateListener;

import timber.log.Timber;

@SuppressWarnings("unused")
@EFragment(R.layout.fragment_home)
public class UniversalSectionsFragment extends BaseSectionsFragment implements InAppDestinationListener, ToolbarStateListener {

    @Bean
    public BaseSectionsProvider sectionsProvider;

    @Override
    public boolean hideTitleOverlay() {
        // Putting the constant first means a null label gives false instead of throwing.
        return "recently_added".equals(label);
    }

    @Override
    public boolean displayToolbarLogo() {
        return "recently_added".equals(label);
    }

    @Override
    public BaseSectionsProvider getProvider() {
        return sectionsProvider;
    }

    @Override
    public String getTitle() {
        // No label produces a title here, because null is returned in every case.
        return null;
    }

    @Override
    public void reloadSections(@Nullable String reference, @Nullable Integer selectedCategoryId, boolean isSubCategory) {
        loading.setVisibility(View.VISIBLE);
        // The subscription is kept in compositeDisposable. Both branches hide the spinner, but
        // only success calls update, and errors are only logged.
        compositeDisposable.add(getProvider().reload(reference, selectedCategoryId, isSubCategory)
                .subscribe(sections -> {
                    loading.setVisibility(View.GONE);
                    update();
                }, throwable -> {
                    Timber.e(throwable);
                    loading.setVisibility(View.GONE);
                }));
    }

    @Nullable
    @Override
    public String getIpressoViewName() {
        // The conversion uses the default locale, so "recently_added" becomes "RECENTLY_ADDED",
        // and a null label gives null.
        return label != null ? label.toUpperCase() : null;
    }

    @Override
    public ReportViewType getIpressoViewType() {
        return ReportViewType.MAIN;
    }

    @Override
    public void setup() {
        super.setup();
        // The overlay's selected category is reset before the overlay is shown for this label and
        // category.
        getMainActivity().resetTitleOverlaySelectedCategory();
        getMainActivity().showTitleOverlay(label, selectedCategoryId);
    }

    @Override
    public List<String> getInAppDestinations() {
        // This is a one-element list, and a null label yields a list that holds null.
        return Arrays.asList(label);
    }
}
