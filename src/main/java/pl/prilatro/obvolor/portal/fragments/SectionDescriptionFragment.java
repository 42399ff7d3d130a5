/*
 * Shows a product's description and metadata. setup() builds the read-more and read-less labels
 * once views exist, then calls setupProduct, which fills two metadata text views. Depending on
 * isSeries and descriptionOpenedContainer, setupProduct then either shows the container with a
 * collapsible ReadMoreTextView or hides it. Products come from tvProductDetailsProvider by
 * productId, or from a ProductReceivedEvent on the bus, which is subscribed only between onResume
 * and onPause. Clicking more or less sets descriptionExpanded and posts a
 * StoreDescriptionStateChangedEvent carrying both flags, while a DescriptionExpandedClickedEvent
 * shows or hides the container and rebuilds the description.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

import java.util.Collection;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.greenrobot.eventbus.Subscribe;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.details.TvProductDetailsProvider;
import pl.prilatro.obvolor.portal.models.Dictionary;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ThemeUtils;
import pl.prilatro.obvolor.portal.views.ReadMoreTextView;

import timber.log.Timber;

@EFragment(R.layout.fragment_section_description)
public class SectionDescriptionFragment extends BaseFragment implements ReadMoreTextView.ReadMoreTextViewListener {

    /**
     * Placed between dictionary names when a collection is joined, so two genres named A and B
     * become "A, B".
     */
    public static final String METADATA_JOIN_SEPARATOR = ", ";

    /**
     * Key used to fetch the product from tvProductDetailsProvider; it is also kept in saved
     * instance state, and that saved value is applied after the argument.
     */
    @FragmentArg
    @InstanceState
    public int productId;

    /**
     * When false, the description container is always shown for a non-null product; when true, it
     * is shown only if descriptionOpenedContainer is also true.
     */
    @FragmentArg
    public boolean isSeries;

    @ViewById(R.id.container)
    public LinearLayout container;

    @ViewById(R.id.description_more)
    public FrameLayout descriptionMoreContainer;

    @ViewById(R.id.metadata_before_desc)
    public AppCompatTextView metadataBeforeDescView;

    @ViewById(R.id.metadata_after_desc)
    public AppCompatTextView metadataAfterDescView;

    /**
     * Whether the description container is open for a series; DescriptionExpandedClickedEvent
     * overwrites it, and every StoreDescriptionStateChangedEvent carries it.
     */
    @FragmentArg
    public boolean descriptionOpenedContainer;

    /**
     * Whether the description starts expanded; setupDescription replays a read-more click when it
     * is true, and the more and less callbacks keep it current.
     */
    @FragmentArg
    public boolean descriptionExpanded;

    @Bean
    public EventBus bus;

    @Bean
    public TvProductDetailsProvider tvProductDetailsProvider;

    @ColorRes(R.color.less_or_more_button)
    public int lessOrMoreButtonColor;

    /**
     * Toggle labels handed to every ReadMoreTextView; both stay null until setup() builds them.
     */
    public CharSequence moreSsb;
    public CharSequence lessSsb;

    /**
     * Called through ReadMoreTextViewListener when the text is collapsed; it records the collapsed
     * state and posts both flags on the bus.
     */
    @Override
    public void lessMoreClicked() {
        descriptionExpanded = false;
        bus.post(new StoreDescriptionStateChangedEvent(descriptionOpenedContainer, descriptionExpanded));
    }

    /**
     * Handled only while attached, because the views may be gone. The container visibility and the
     * descriptionOpenedContainer field follow the event.
     */
    @Subscribe
    public void onDescriptionExpandedClickedEvent(DescriptionExpandedClickedEvent event) {
        if (isAdded()) {
            descriptionOpenedContainer = event.isDescriptionOpenedContainer();
            container.setVisibility(event.isDescriptionOpenedContainer() ? View.VISIBLE : View.GONE);

            // Rebuilds only the description from the provider's current product; metadata is not
            // refreshed here, and a null product is just logged.
            setupDescription(tvProductDetailsProvider.getProduct(productId));
        }
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so bus events reach this fragment only while it
        // is resumed.
        bus.unregister(this);
        super.onPause();
    }

    /**
     * Handles any product posted on the bus while resumed; the product is not compared with
     * productId before it is rendered.
     */
    @Subscribe
    public void onProductReceivedEvent(ProductReceivedEvent event) {
        setupProduct(event.getProduct());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration follows super.onResume, after the views exist, so subscribers can touch
        // view fields.
        bus.register(this);
    }

    /**
     * Mirror of lessMoreClicked: records the expanded state and posts both flags.
     */
    @Override
    public void showMoreClicked() {
        descriptionExpanded = true;
        bus.post(new StoreDescriptionStateChangedEvent(descriptionOpenedContainer, descriptionExpanded));
    }

    @AfterViews
    public void setup() {
        // A leading space separates the label from the trimmed text; only the label carries the
        // underline, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting it.
        moreSsb = new SpannableStringBuilder()
                .append(" ")
                .append(ResProvider.INSTANCE.getString(R.string.read_more_btn), new UnderlineSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lessSsb = new SpannableStringBuilder()
                .append(" ")
                .append(ResProvider.INSTANCE.getString(R.string.read_less_btn), new UnderlineSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The first render uses whatever the provider already holds for productId; a null result
        // is only logged.
        setupProduct(tvProductDetailsProvider.getProduct(productId));
    }

    /**
     * Replaces the content of descriptionMoreContainer with a newly built ReadMoreTextView.
     * Clearing first means repeated calls never stack views, and a null product or empty
     * description leaves the area empty.
     */
    public final void setupDescription(Product product) {
        descriptionMoreContainer.removeAllViews();

        if (product == null) {
            Timber.e(new NullPointerException("product == null"));
            return;
        }

        String description = product.getDescriptionThenLead();

        // TextUtils.isEmpty also covers null.
        if (TextUtils.isEmpty(description)) {
            return;
        }

        // Trimming happens after the emptiness check, so a description of only spaces still
        // produces a view, with empty text.
        description = description.trim();

        int textColor = ThemeUtils.getColorFromAttrs(requireContext(), R.attr.primaryTextColor);

        ReadMoreTextView descView = new ReadMoreTextView(getContext(), null);
        descView.setTag(TestTags.MORE_AND_LESS.getTag());
        descView.setTrimCollapsedText(moreSsb);
        descView.setTrimExpandedText(lessSsb);
        descView.setListener(this);
        descView.setTrimLines(3);
        descView.setColorClickableText(lessOrMoreButtonColor);
        descView.setTextColor(textColor);
        // Legacy mode parses the HTML markup into styled text instead of showing the tags
        // literally.
        descView.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // The click is replayed after the text is set, so the view has content to expand when it
        // restores the descriptionExpanded state.
        if (descriptionExpanded) {
            descView.performReadMoreClick();
        }

        descriptionMoreContainer.addView(descView);
    }

    /**
     * Builds two blocks: languages go above the description, and directors, genres, actors,
     * scriptwriters, age rating and countries go below it. Each block is hidden when all of its
     * entries were skipped.
     */
    public final void setupMetadata(Product product) {

        SpannableStringBuilder metadaBefore = new SpannableStringBuilder();
        appendMetadata(metadaBefore, R.string.product_label_audio_language,    product.getAudioLanguages());
        appendMetadata(metadaBefore, R.string.product_label_subtitle_language, product.getSubtitleLanguages());

        metadataBeforeDescView.setText(metadaBefore);
        metadataBeforeDescView.setVisibility(metadaBefore.length() == 0 ? View.GONE : View.VISIBLE);

        SpannableStringBuilder metadaAfter = new SpannableStringBuilder();
        appendMetadata(metadaAfter, R.string.product_label_directors,     product.getDirectors());
        appendMetadata(metadaAfter, R.string.product_label_genres,        product.getGenres());
        appendMetadata(metadaAfter, R.string.product_label_actors,        product.getActors());
        appendMetadata(metadaAfter, R.string.product_label_scriptwriters, product.getScriptwriters());
        Integer rating = product.getRating();
        // A rating of 12 becomes "12+"; a null rating passes null, so the entry is skipped.
        appendMetadata(metadaAfter, R.string.product_label_age_restriction, rating != null ? (rating + "+") : null);
        appendMetadata(metadaAfter, R.string.product_label_countries,     product.getCountries());

        metadataAfterDescView.setText(metadaAfter);
        metadataAfterDescView.setText(metadaAfter);
        metadataAfterDescView.setVisibility(metadaAfter.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public final void setupProduct(Product product) {
        if (product != null) {
            setupMetadata(product);
            // Example: with isSeries false the description is always built; with isSeries true and
            // descriptionOpenedContainer false the container is hidden and no description view is
            // created.
            if (!isSeries || descriptionOpenedContainer) {
                container.setVisibility(View.VISIBLE);
                setupDescription(product);
            } else {
                container.setVisibility(View.GONE);
            }
        } else {
            Timber.e(new NullPointerException("product == null"));
        }
    }

    /**
     * Appends one "label value" entry and colours only the label with
     * descriptionFragmentHeadColor, returning sb for chaining. Null or blank values add nothing,
     * and every entry after the first starts with a newline, so two values give "L1 v1\nL2 v2".
     */
    public final @NonNull SpannableStringBuilder appendMetadata(@NonNull SpannableStringBuilder sb, @StringRes int labelRes, @Nullable String value) {
        if (value == null || value.trim().isEmpty()) return sb;
        // requireContext below would throw while detached, so the entry is skipped instead.
        if (getContext() == null) return sb;

        if (sb.length() != 0) sb.append("\n");
        String label = ResProvider.INSTANCE.getString(labelRes);
        int descColor = ThemeUtils.getColorFromAttrs(requireContext(), R.attr.descriptionFragmentHeadColor);
        return sb
                .append(label, new ForegroundColorSpan(descColor), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(value);
    }

    /**
     * Joins the dictionary names with ", " and passes the result to the String overload, so a null
     * or blank join is skipped there.
     */
    public final @NonNull SpannableStringBuilder appendMetadata(@NonNull SpannableStringBuilder sb, @StringRes int labelRes, @Nullable Collection<? extends Dictionary> values) {
        String joined = Strings.join(values, METADATA_JOIN_SEPARATOR, (d) -> d.getName());
        return appendMetadata(sb, labelRes, joined);
    }

    /**
     * Bus payload handled by onProductReceivedEvent, which renders both metadata and description
     * for the carried product.
     */
    public static class ProductReceivedEvent {
        public final Product product;

        public ProductReceivedEvent(Product product) {
            this.product = product;
        }

        public Product getProduct() {
            return product;
        }
    }

    /**
     * Snapshot of both display flags, posted after every more or less click.
     */
    public static class StoreDescriptionStateChangedEvent {
        public final boolean descriptionOpenedContainer;
        public final boolean descriptionExpanded;

        public StoreDescriptionStateChangedEvent(boolean descriptionOpenedContainer, boolean descriptionExpanded) {
            this.descriptionOpenedContainer = descriptionOpenedContainer;
            this.descriptionExpanded = descriptionExpanded;
        }

        public boolean isDescriptionExpanded() {
            return descriptionExpanded;
        }

        public boolean isDescriptionOpenedContainer() {
            return descriptionOpenedContainer;
        }
    }

    /**
     * Asks to show or hide the description container; the subscriber copies the flag into
     * descriptionOpenedContainer and rebuilds the description.
     */
    public static class DescriptionExpandedClickedEvent {
        public final boolean descriptionOpenedContainer;

        public DescriptionExpandedClickedEvent(boolean descriptionOpenedContainer) {
            this.descriptionOpenedContainer = descriptionOpenedContainer;
        }

        public boolean isDescriptionOpenedContainer() {
            return descriptionOpenedContainer;
        }
    }

}
