/*
 * Shows a toolbar title with a drop-down panel listing the sub-categories of one category label,
 * and reports the chosen sub-category to the rest of the app. setup wires the click listeners and
 * the adapter, and starts a one-time category request whose result goes through
 * internalUpdateCategoryList. Picking a row, or a list that contains the preselected id, posts a
 * CategorySelected event on the shared bus. The panel slides in and out via showCategoriesPanel
 * and hideCategoriesPanel. A reload happens only after forceRefreshCategories or
 * resetSelectedCategory has set the refreshCategories flag.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.apache.commons.lang3.StringUtils;
import org.koin.java.KoinJavaComponent;

import pl.draribex.foapp.app.ResProvider;
import pl.draribex.foapp.domain.model.analytics.ReportViewType;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.analytics.AnalyticsViewEventLogger;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.models.category.CategoryItem;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.AndroidUtils;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.views.adapters.CategoriesAdapter;

@DataBound
@EFragment(R.layout.categories_title_overlay)
public class CategoriesTitleOverlayFragment extends BaseFragment {

    public static final String TITLE_OVERLAY_FRAGMENT = "TITLE_OVERLAY_FRAGMENT";

    /**
     * Used for both the slide-in and the slide-out, in milliseconds.
     */
    public static final long SLIDING_ANIMATION_DURATION = 300L;

    @FragmentArg
    public String title;

    /**
     * Category label (defines the main category)
     */
    @FragmentArg
    public String categoryLabel;

    /**
     * ID of the category label selected within the list of categories (defines the sub-category).
     * A value of 0 means no category is selected.
     */
    @FragmentArg
    public int selectedCategoryId;

    @Bean
    public CategoriesAdapter categoriesAdapter;

    @Bean
    public ErrorManager errorManager;

    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Bean
    public AndroidUtils androidUtils;

    @ViewById(R.id.toolbar_title)
    public TextView toolbarTitle;

    @ViewById(R.id.categories_title)
    public TextView categoriesTitle;

    @ViewById(R.id.overlay_background)
    public View overlayBackground;

    @ViewById(R.id.left_toolbar_inset_space)
    public Space leftToolbarInsetSpace;

    @ViewById(R.id.right_toolbar_inset_space)
    public Space rightToolbarInsetSpace;

    @ViewById(R.id.categories)
    public RecyclerView categories;

    @ViewById(R.id.blur_panel)
    public View blurPanel;

    @ViewById(R.id.expand_arrow)
    public TextView expandArrow;

    @ViewById(R.id.categories_title_layout)
    public ConstraintLayout categoriesTitleLayout;

    @ViewById(R.id.category_selector_group)
    public Group categorySelectorGroup;

    /**
     * Holds the categories request; cleared before each new request and disposed in onDestroy.
     */
    public final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Starts true so the first setup loads categories; getAndSet in setup consumes it, and later
     * view re-creations skip the load until forceRefreshCategories sets it again.
     */
    public final AtomicBoolean refreshCategories = new AtomicBoolean(true);
    /**
     * Resolved through Koin on the first getValue call, which is the first category click.
     */
    public final Lazy<AnalyticsViewEventLogger> eventLogger = KoinJavaComponent.inject(AnalyticsViewEventLogger.class);

    /**
     * Runs each time the view is created, so listeners and the adapter are re-attached to the new
     * views even when no reload happens.
     */
    @AfterViews
    public void setup() {
        toolbarTitle.setText(StringUtils.capitalize(title));
        toolbarTitle.requestLayout();

        // Listeners
        toolbarTitle.setOnClickListener(v -> getMainActivity().showUniversalByLabelAndSelectedCategoryId(categoryLabel, 0));
        categoriesTitle.setOnClickListener(v -> toggleCategoriesPanel());
        overlayBackground.setOnClickListener(v -> toggleCategoriesPanel());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        categories.setLayoutManager(linearLayoutManager);
        categories.setAdapter(categoriesAdapter);

        // Load categories only when a refresh is pending
        if (refreshCategories.getAndSet(false)) {
            // Cancels any earlier request still running, so an older result cannot overwrite the
            // list after this one arrives.
            disposable.clear();

            disposable.add(
                client.getCategoriesByLabel(categoryLabel)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                this::internalUpdateCategoryList,
                                throwable -> errorManager.onError(this, throwable)
                        )
            );
        }

        // Click on category
        categoriesAdapter.setOnCategorySelectedListener(category -> {
            // Logs the view first, then notifies subscribers, then closes the panel and shows the
            // picked name as the title.
            eventLogger.getValue().report(category.getExternalUid(), ReportViewType.CATEGORY, null, null);
            bus.post(new CategorySelected(category));
            hideCategoriesPanel();
            categoriesTitle.setText(category.getName());
            categoriesTitle.requestLayout();
        });
    }

    @Nullable
    public final CategoryItem getSelectedCategory(List<CategoryItem> categoryItems) {
        if (selectedCategoryId <= 0) {
            return null;
        }

        for (CategoryItem item : categoryItems) {
            if (selectedCategoryId == item.getId()) {
                return item;
            }
        }

        return null;
    }

    public void forceRefreshCategories() {
        refreshCategories.set(true);
    }

    public final void toggleCategoriesPanel() {
        if (isShowingCategoriesPanel()) hideCategoriesPanel();
        else showCategoriesPanel();
    }

    /**
     * Visibility changes to INVISIBLE only in the hide end action, so this stays true during the
     * 300 ms slide-up.
     */
    public boolean isShowingCategoriesPanel() {
        return categories.getVisibility() == View.VISIBLE;
    }

    public void showCategoriesPanel() {
        // The blur panel's measured height is the slide distance; for example 400 px makes both
        // views start at -400 and animate to 0.
        final float panelHeight = (float) blurPanel.getMeasuredHeight();

        // The background becomes visible so a tap outside the list closes the panel through
        // toggleCategoriesPanel.
        overlayBackground.setVisibility(View.VISIBLE);
        androidUtils.rotateTextViewByTextBoundsCenter(expandArrow, 90f);

        categories.setVisibility(View.VISIBLE);
        blurPanel.setVisibility(View.VISIBLE);

        categories.setTranslationY(-panelHeight);
        categories
                .animate()
                .translationY(0f)
                .setDuration(SLIDING_ANIMATION_DURATION);

        blurPanel.setTranslationY(-panelHeight);
        blurPanel
                .animate()
                .translationY(0f)
                .setDuration(SLIDING_ANIMATION_DURATION);
    }

    public void hideCategoriesPanel() {
        // Slides both views up by the panel height; they are made invisible only once the blur
        // panel's animation ends.
        final float panelHeight = (float) blurPanel.getMeasuredHeight();

        overlayBackground.setVisibility(View.GONE);
        expandArrow.setRotation(0f);

        categories
                .animate()
                .translationY(-panelHeight)
                .setDuration(SLIDING_ANIMATION_DURATION);

        blurPanel
                .animate()
                .translationY(-panelHeight)
                .setDuration(SLIDING_ANIMATION_DURATION)
                .withEndAction(() -> {
                    // The view fields can already be null here if the view was destroyed while the
                    // animation ran.
                    if (categories != null && blurPanel != null) {
                        categories.setVisibility(View.INVISIBLE);
                        blurPanel.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reads the activity toolbar, so this needs the activity layout to contain R.id.toolbar.
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        int contentInsetStart = toolbar.getContentInsetStartWithNavigation();

        // Both spaces take the toolbar's start inset (with navigation) as width and its minimum
        // height, so the overlay content lines up with the toolbar's content area.
        leftToolbarInsetSpace.setLayoutParams(new ConstraintLayout.LayoutParams(contentInsetStart, toolbar.getMinimumHeight()));
        rightToolbarInsetSpace.setLayoutParams(new ConstraintLayout.LayoutParams(contentInsetStart, toolbar.getMinimumHeight()));
    }

    @Override
    public void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }

    /**
     * An empty list hides the panel and the whole selector group. Otherwise the selector shows the
     * preselected item's name and posts CategorySelected for it, or the default genre text when no
     * id matches.
     */
    public final void internalUpdateCategoryList(@NonNull List<CategoryItem> categoryItems) {
        categoriesAdapter.submitList(categoryItems);

        if (categoryItems.isEmpty()) {
            hideCategoriesPanel();
            categorySelectorGroup.setVisibility(View.GONE);
        } else {
            categorySelectorGroup.setVisibility(View.VISIBLE);

            CategoryItem selectedCategory = getSelectedCategory(categoryItems);

            if (selectedCategory != null) {
                categoriesTitle.setText(selectedCategory.getName());
                categoriesTitle.requestLayout();
                bus.post(new CategorySelected(selectedCategory));
            } else {
                categoriesTitle.setText(ResProvider.INSTANCE.getString(R.string.categories_title_overlay_genre));
            }
        }
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setSelectedCategoryId(int selectedCategoryId) {
        this.selectedCategoryId = selectedCategoryId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Clears the selection, hides the selector by feeding an empty list, and marks a reload so the
     * next setup fetches categories again with no preselection.
     */
    public void resetSelectedCategory() {
        setSelectedCategoryId(0);
        internalUpdateCategoryList(Collections.emptyList());
        forceRefreshCategories();
        categoriesTitle.requestLayout();
    }

    /**
     * Event posted on the bus when a category is chosen; the one-argument constructor always sets
     * isFromSection to false.
     */
    public static class CategorySelected {

        @NonNull
        public final CategoryItem category;
        public final boolean isFromSection;

        public CategorySelected(@NonNull CategoryItem category) {
            this.category = category;
            this.isFromSection = false;
        }

        public CategorySelected(@NonNull CategoryItem category, boolean isFromSection) {
            this.category = category;
            this.isFromSection = isFromSection;
        }

    }
}
