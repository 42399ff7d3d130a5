/*
 * Shows one banner picked at random from a section's products. The section comes from a parent
 * fragment or activity acting as provider and is filtered by the current time. The chosen item is
 * displayed with artwork, an optional cover, a badge, a title, an HTML description and an optional
 * call-to-action button. setup sizes the image from the screen width before picking the product.
 * updateView then starts the image loads, whose shared callback hides the progress bar. A new pick
 * is made on each setup, so a recreated view may show a different banner.
 */
package pl.prilatro.obvolor.portal.fragments;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import carbon.widget.ImageView;
import carbon.widget.ProgressBar;

import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.DataBound;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionPixelSizeRes;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.CoverImage;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.models.ProductBadgeUi;
import pl.prilatro.obvolor.portal.models.Section;
import pl.prilatro.obvolor.portal.models.SectionProduct;
import pl.prilatro.obvolor.portal.utils.ActionHelper;
import pl.prilatro.obvolor.portal.utils.BadgeHelper_;
import pl.prilatro.obvolor.portal.utils.CoverHelper;
import pl.prilatro.obvolor.portal.utils.ImageLoaderBridge;
import pl.prilatro.obvolor.portal.utils.ItemSizeResolver;
import pl.prilatro.obvolor.portal.views.BadgeView;

@EFragment(R.layout.banner)
@DataBound
public class BannerItemFragment extends BaseFragment {

    @ViewById
    public ImageView image;

    @ViewById
    public ProgressBar progress;

    @DimensionPixelSizeRes(R.dimen.banners_padding)
    public int parentPadding;

    @FragmentArg
    public int sectionId;

    @Bean
    public ItemSizeResolver itemSizeResolver;

    @Bean
    public ImageLoaderBridge imageLoaderBridge;

    @Bean
    public CoverHelper coverHelper;

    @Bean
    public ActionHelper actionHelper;

    @Bean
    public TimeProvider timeProvider;

    @ViewById
    public View separator;

    @ViewById(R.id.image_cover)
    public ImageView imageCover;

    @ViewById(R.id.badge_view)
    public BadgeView badgeView;

    @ViewById(R.id.title)
    public TextView titleView;

    @ViewById(R.id.description)
    public TextView descriptionView;

    @ViewById(R.id.buttonLayout)
    public View buttonLayout;

    @ViewById(R.id.buttonText)
    public TextView buttonText;

    /**
     * Width-to-height ratios used to derive the banner height on phones and tablets.
     */
    public final float PHONE_AR = 1.4f;
    public final float TAB_AR = 1.7777778f;

    public SectionProduct banner;

    @AfterViews
    public void setup() {

        // Sizes the image only while it has no height. Example: with a screen width of 1080 and
        // padding 24, 1032/1.4 gives 737 on a phone, and 1032/1.7777778 truncates to 580 on a
        // tablet.
        if (image.getHeight() <= 0) {
            int height;
            if (isTablet()) {
                height = (int) ((itemSizeResolver.getDeviceScreenWidth() - (parentPadding * 2)) / TAB_AR);
            } else {
                height = (int) ((itemSizeResolver.getDeviceScreenWidth() - (parentPadding * 2)) / PHONE_AR);
            }

            image.setHeight(height);
        }

        banner = getRandomProduct();

        // With no product, the views keep their layout defaults and the progress bar is left
        // unchanged.
        if (banner != null) {
            updateView(banner);
        }
    }

    public final SectionProduct getRandomProduct() {

        // getProvider throws if neither the parent fragment nor the activity supplies sections; an
        // unknown section id yields null.
        Section slider = getProvider().getProvider().getSectionById(sectionId);

        if (slider == null)
            return null;

        List<SectionProduct> items = slider.getItemsByTimePosition(timeProvider.instantNow(), null);
        // Returning early avoids nextInt(0), which throws IllegalArgumentException.
        if (items.isEmpty())
            return null;
        // Picks uniformly among the items valid at the current instant.
        return items.get(new Random().nextInt(items.size()));
    }

    public final void updateCoverImage(Product product) {
        CoverImage coverImage = coverHelper.getCoverImageFromProduct(product);

        if (coverImage != null) {
            imageCover.setVisibility(View.VISIBLE);

            // Tablets load the horizontal cover and phones the vertical one; a product without a
            // cover hides the view.
            if (isTablet())
                imageLoaderBridge.pickHorizontalCoverMain(coverImage, ImageLoaderBridge.CoverType.COVERS)
                        .loadInto(imageCover);
            else
                imageLoaderBridge.pickVerticalCoverMain(coverImage, ImageLoaderBridge.CoverType.COVERS)
                        .loadInto(imageCover);

        } else {
            imageCover.setVisibility(View.GONE);
        }
    }

    public final void updateBadge(Product product) {
        // Without a badge for the product, the view is hidden rather than left showing stale
        // content.
        ProductBadgeUi badge = BadgeHelper_.getInstance_(getContext()).getBadgeFromProduct(product);

        if (badge != null) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setBadge(badge, BadgeView.Presentation.SECTION);
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    public final void updateView(final SectionProduct product) {
        // Shown before loading; imageLoadingCallback hides it on either success or error.
        progress.setVisibility(View.VISIBLE);

        ImageLoaderBridge.ImageType imageType = isTablet() ? ImageLoaderBridge.ImageType.HORIZONTAL : ImageLoaderBridge.ImageType.SQUARE;

        imageLoaderBridge.pickArtwork(product, imageType)
                .setCallback(imageLoadingCallback)
                .loadInto(image);

        updateCoverImage(product);
        updateBadge(product);

        // Episodes are titled by their serial rather than their own title.
        String title = product.isEpisode() ? product.getSerialTitle() : product.getTitle();

        String description;
        // Falls back to the lead when the description is empty. Html.fromHtml runs only on
        // non-empty text, so null or empty text is set unchanged.
        if (TextUtils.isEmpty(product.getDescription())) {
            description = product.getLead();
        } else {
            description = product.getDescription();
        }

        titleView.setText(title);

        CharSequence descriptionText = description;
        if (!TextUtils.isEmpty(description)) {
            descriptionText = Html.fromHtml(description);
        }

        descriptionView.setText(descriptionText);

        // INVISIBLE rather than GONE keeps the button's space in the layout when the product has
        // no app URL.
        if (TextUtils.isEmpty(product.getUrlApp())) {
            buttonLayout.setVisibility(View.INVISIBLE);
            separator.setVisibility(View.INVISIBLE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
            buttonLayout.setOnClickListener((v -> actionHelper.follow(product.getUrlApp())));
            separator.setVisibility(View.VISIBLE);
            String cta;

            // An empty button label falls back to the info_more_long string.
            if (TextUtils.isEmpty(product.getButtonLabel())) {
                cta = ResProvider.INSTANCE.getString(R.string.info_more_long);
            } else {
                cta = product.getButtonLabel();
            }

            buttonText.setText(cta);
        }
    }

    /**
     * A parent fragment provider takes precedence over the activity; if neither implements the
     * interface, the fragment cannot show a banner and throws.
     */
    public final SectionFragment.SectionProviderHolder getProvider() {

        if (getParentFragment() instanceof SectionFragment.SectionProviderHolder) {
            return (SectionFragment.SectionProviderHolder) getParentFragment();
        }

        if (getActivity() instanceof SectionFragment.SectionProviderHolder) {
            return (SectionFragment.SectionProviderHolder) getActivity();
        }

        throw new RuntimeException("parent must implement SectionProviderHolder iface");
    }

    /**
     * Shared by every artwork load. Both outcomes hide the progress bar, with a null check in case
     * the view field is unset when the callback fires.
     */
    public ImageLoaderBridge.SimpleImageLoadingCallback imageLoadingCallback = new ImageLoaderBridge.SimpleImageLoadingCallback() {
        @Override
        public void onError() {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess() {
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
        }
    };
}
