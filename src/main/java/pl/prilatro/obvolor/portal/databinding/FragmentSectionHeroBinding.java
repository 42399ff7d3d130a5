/*
 * Binds the hero section layout to typed fields so callers can reach each of its views without
 * repeated lookups. Either inflate overload loads R.layout.fragment_section_hero, optionally adds
 * the result to a parent, and hands the root to bind. bind looks up each child view by resource id
 * in a fixed order and wraps the two included image views in SectionHeroImageBinding objects. It
 * then passes everything to the constructor, which only stores the references. Every field is
 * required except guidelineSquareEnd, and the first required view that cannot be found stops
 * binding with a NullPointerException naming that view's id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.views.AddToMyListButton_;
import pl.prilatro.obvolor.portal.views.BadgeView;
import pl.prilatro.obvolor.portal.views.OfflineButton_;
import pl.prilatro.obvolor.portal.views.ReminderButton_;
import pl.prilatro.obvolor.portal.views.UserRatingView;

/**
 * Holds final references into a single inflated view tree. Nothing here changes after
 * construction, so one instance stays valid while that tree is in use, and a new tree needs a new
 * inflate or bind call.
 */
public final class FragmentSectionHeroBinding implements ViewBinding {
    /**
     * Top of the bound tree and the value getRoot returns. bind obtains it by casting the view it
     * was given, so that view must itself be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout action;

    @NonNull
    public final AppCompatImageView actionIcon;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final TextView backToParent;

    @NonNull
    public final BadgeView badgeView;

    @NonNull
    public final LinearLayout buttonsScrollview;

    @NonNull
    public final TextView description;

    @NonNull
    public final Guideline gradientGuideline;

    @NonNull
    public final Guideline guidelineEnd;

    /**
     * The only field that may be null. bind stores whatever the lookup for R.id.guidelineSquareEnd
     * returns without checking it, so the layout may lack this guideline and callers must test for
     * null before using it.
     */
    @Nullable
    public final Guideline guidelineSquareEnd;

    @NonNull
    public final Guideline guidelineStart;

    /**
     * Not a view but a nested binding over the view found under R.id.image; the included layout's
     * own views are reached through this object.
     */
    @NonNull
    public final SectionHeroImageBinding image;

    /**
     * A second nested binding of the same type, built from the view under R.id.imageCover, so both
     * image areas expose the same set of fields.
     */
    @NonNull
    public final SectionHeroImageBinding imageCover;

    @NonNull
    public final ImageButton info;

    @NonNull
    public final AppCompatTextView lead;

    @NonNull
    public final AddToMyListButton_ myList;

    @NonNull
    public final OfflineButton_ offlineButton;

    @NonNull
    public final AppCompatTextView originalTitleOrTimer;

    @NonNull
    public final TextView overallRating;

    @NonNull
    public final TextView price;

    @NonNull
    public final ImageButton rateProduct;

    @NonNull
    public final View ratingClickInterceptor;

    @NonNull
    public final TextView remainingTime;

    @NonNull
    public final ReminderButton_ reminderButton;

    @NonNull
    public final ImageButton share;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ImageView trailer;

    @NonNull
    public final ProgressBar tvplayPlaceholder;

    @NonNull
    public final UserRatingView userRatingView;

    @NonNull
    public final View view;

    /**
     * Only assigns each argument to the field of the same name and performs no lookups or null
     * checks, so the non-null guarantees on the fields hold only for instances built by bind.
     */
    public FragmentSectionHeroBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout action,
        @NonNull AppCompatImageView actionIcon, @NonNull TextView actionText,
        @NonNull TextView backToParent, @NonNull BadgeView badgeView,
        @NonNull LinearLayout buttonsScrollview, @NonNull TextView description,
        @NonNull Guideline gradientGuideline, @NonNull Guideline guidelineEnd,
        @Nullable Guideline guidelineSquareEnd, @NonNull Guideline guidelineStart,
        @NonNull SectionHeroImageBinding image, @NonNull SectionHeroImageBinding imageCover,
        @NonNull ImageButton info, @NonNull AppCompatTextView lead,
        @NonNull AddToMyListButton_ myList, @NonNull OfflineButton_ offlineButton,
        @NonNull AppCompatTextView originalTitleOrTimer, @NonNull TextView overallRating,
        @NonNull TextView price, @NonNull ImageButton rateProduct,
        @NonNull View ratingClickInterceptor, @NonNull TextView remainingTime,
        @NonNull ReminderButton_ reminderButton, @NonNull ImageButton share,
        @NonNull AppCompatTextView title, @NonNull ImageView trailer,
        @NonNull ProgressBar tvplayPlaceholder, @NonNull UserRatingView userRatingView,
        @NonNull View view) {
        this.rootView = rootView;
        this.action = action;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
        this.backToParent = backToParent;
        this.badgeView = badgeView;
        this.buttonsScrollview = buttonsScrollview;
        this.description = description;
        this.gradientGuideline = gradientGuideline;
        this.guidelineEnd = guidelineEnd;
        this.guidelineSquareEnd = guidelineSquareEnd;
        this.guidelineStart = guidelineStart;
        this.image = image;
        this.imageCover = imageCover;
        this.info = info;
        this.lead = lead;
        this.myList = myList;
        this.offlineButton = offlineButton;
        this.originalTitleOrTimer = originalTitleOrTimer;
        this.overallRating = overallRating;
        this.price = price;
        this.rateProduct = rateProduct;
        this.ratingClickInterceptor = ratingClickInterceptor;
        this.remainingTime = remainingTime;
        this.reminderButton = reminderButton;
        this.share = share;
        this.title = title;
        this.trailer = trailer;
        this.tvplayPlaceholder = tvplayPlaceholder;
        this.userRatingView = userRatingView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the inflater has no container from which to
     * build layout parameters for the root.
     */
    @NonNull
    public static FragmentSectionHeroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSectionHeroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with a constant false lets the parent shape the root's layout parameters
        // without adding the root to it. Adding happens below, so both overloads end in the same
        // bind call.
        View root = inflater.inflate(R.layout.fragment_section_hero, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException, so
        // callers that attach must supply a container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fills the binding from a tree that is already inflated. It searches only below rootView,
     * checks the required ids in the order listed, and stops at the first one that is absent.
     */
    @NonNull
    public static FragmentSectionHeroBinding bind(@NonNull View rootView) {
        // On the first missing required view, id holds its resource id for the error message.
        int id;
        // Every break from this labelled block skips the constructor call and lands on the throw
        // after it. The block cannot otherwise fall through, because its last statement returns.
        missingId: {
            // Setting id before the lookup rather than after it is what makes id name the missing
            // view at the moment of the break.
            id = R.id.action;
            LinearLayout action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.action_icon;
            AppCompatImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.action_text;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.back_to_parent;
            TextView backToParent = ViewBindings.findChildViewById(rootView, id);
            if (backToParent == null) {
                break missingId;
            }

            id = R.id.badge_view;
            BadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
            if (badgeView == null) {
                break missingId;
            }

            id = R.id.buttons_scrollview;
            LinearLayout buttonsScrollview = ViewBindings.findChildViewById(rootView, id);
            if (buttonsScrollview == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.gradientGuideline;
            Guideline gradientGuideline = ViewBindings.findChildViewById(rootView, id);
            if (gradientGuideline == null) {
                break missingId;
            }

            id = R.id.guidelineEnd;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            // The optional guideline is looked up without touching id and without a break, so a
            // null result is simply carried into the constructor. id still holds R.id.guidelineEnd
            // here, which has no effect because it is reassigned before the next possible break.
            Guideline guidelineSquareEnd = ViewBindings.findChildViewById(rootView, R.id.guidelineSquareEnd);
            id = R.id.guidelineStart;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.image;
            // The include is fetched as a plain View and checked for null before it is wrapped, so
            // an absent include is reported under the id image. Anything thrown while wrapping it
            // propagates from SectionHeroImageBinding.bind instead.
            View image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            SectionHeroImageBinding binding_image = SectionHeroImageBinding.bind(image);

            id = R.id.imageCover;
            View imageCover = ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }
            SectionHeroImageBinding binding_imageCover = SectionHeroImageBinding.bind(imageCover);

            id = R.id.info;
            ImageButton info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            id = R.id.lead;
            AppCompatTextView lead = ViewBindings.findChildViewById(rootView, id);
            if (lead == null) {
                break missingId;
            }

            id = R.id.my_list;
            AddToMyListButton_ myList = ViewBindings.findChildViewById(rootView, id);
            if (myList == null) {
                break missingId;
            }

            id = R.id.offline_button;
            OfflineButton_ offlineButton = ViewBindings.findChildViewById(rootView, id);
            if (offlineButton == null) {
                break missingId;
            }

            id = R.id.original_title_or_timer;
            AppCompatTextView originalTitleOrTimer = ViewBindings.findChildViewById(rootView, id);
            if (originalTitleOrTimer == null) {
                break missingId;
            }

            id = R.id.overallRating;
            TextView overallRating = ViewBindings.findChildViewById(rootView, id);
            if (overallRating == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.rateProduct;
            ImageButton rateProduct = ViewBindings.findChildViewById(rootView, id);
            if (rateProduct == null) {
                break missingId;
            }

            id = R.id.rating_click_interceptor;
            View ratingClickInterceptor = ViewBindings.findChildViewById(rootView, id);
            if (ratingClickInterceptor == null) {
                break missingId;
            }

            id = R.id.remainingTime;
            TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
            if (remainingTime == null) {
                break missingId;
            }

            id = R.id.reminderButton;
            ReminderButton_ reminderButton = ViewBindings.findChildViewById(rootView, id);
            if (reminderButton == null) {
                break missingId;
            }

            id = R.id.share;
            ImageButton share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.trailer;
            ImageView trailer = ViewBindings.findChildViewById(rootView, id);
            if (trailer == null) {
                break missingId;
            }

            id = R.id.tvplay_placeholder;
            ProgressBar tvplayPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvplayPlaceholder == null) {
                break missingId;
            }

            id = R.id.user_rating_view;
            UserRatingView userRatingView = ViewBindings.findChildViewById(rootView, id);
            if (userRatingView == null) {
                break missingId;
            }

            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Several same-typed arguments sit next to each other, such as overallRating and
            // price, so swapping two of them would still compile; keep this order matching the
            // constructor's parameter list. The cast throws ClassCastException if the root is not
            // a ConstraintLayout.
            return new FragmentSectionHeroBinding((ConstraintLayout) rootView, action, actionIcon,
                actionText, backToParent, badgeView, buttonsScrollview, description,
                gradientGuideline, guidelineEnd, guidelineSquareEnd, guidelineStart, binding_image,
                binding_imageCover, info, lead, myList, offlineButton, originalTitleOrTimer,
                overallRating, price, rateProduct, ratingClickInterceptor, remainingTime,
                reminderButton, share, title, trailer, tvplayPlaceholder, userRatingView, view);
        }
        // getResourceName returns the full name in package:type/entry form, so a layout without
        // R.id.price yields a message ending in :id/price. If the id is unknown to the resources,
        // it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a plain NullPointerException, so that is the type to catch in order to
        // detect a layout lacking a required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
