/*
 * Binds the sports hero detail layout, a ConstraintLayout with a title, subtitle, description and
 * image. Both inflate overloads end in bind, which looks up the four views by id in the order
 * description, image, subtitle, title. It then passes them, along with the cast root, to a
 * constructor that only stores them. The first view not found stops binding with a
 * NullPointerException naming its id.
 */
package pl.prilatro.obvolor.portal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.prilatro.obvolor.portal.R;

/**
 * The fields are final and set once, so an instance describes one inflated tree, and a new tree
 * needs a new bind.
 */
public final class FragmentSportsHeroDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView heroDescription;

    @NonNull
    public final AppCompatImageView heroImage;

    @NonNull
    public final AppCompatTextView heroSubtitle;

    @NonNull
    public final AppCompatTextView heroTitle;

    public FragmentSportsHeroDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView heroDescription, @NonNull AppCompatImageView heroImage,
            @NonNull AppCompatTextView heroSubtitle, @NonNull AppCompatTextView heroTitle) {
        this.rootView = rootView;
        this.heroDescription = heroDescription;
        this.heroImage = heroImage;
        this.heroSubtitle = heroSubtitle;
        this.heroTitle = heroTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSportsHeroDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSportsHeroDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent to get layout parameters but never attaches during inflation.
        // Attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sports_hero_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSportsHeroDetailBinding bind(@NonNull View rootView) {
        // On the first missing required view, id holds its resource id for the error message.
        int id;
        missingId: {
            // Lookups run in this order, so a layout missing both heroImage and heroTitle reports
            // heroImage, the first check to fail.
            id = R.id.heroDescription;
            AppCompatTextView heroDescription = ViewBindings.findChildViewById(rootView, id);
            if (heroDescription == null) {
                break missingId;
            }

            id = R.id.heroImage;
            AppCompatImageView heroImage = ViewBindings.findChildViewById(rootView, id);
            if (heroImage == null) {
                break missingId;
            }

            id = R.id.heroSubtitle;
            AppCompatTextView heroSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (heroSubtitle == null) {
                break missingId;
            }

            id = R.id.heroTitle;
            AppCompatTextView heroTitle = ViewBindings.findChildViewById(rootView, id);
            if (heroTitle == null) {
                break missingId;
            }

            // The three AppCompatTextView arguments are interchangeable to the compiler, so their
            // order must follow the constructor's parameters exactly. A root other than
            // ConstraintLayout throws ClassCastException here.
            return new FragmentSportsHeroDetailBinding((ConstraintLayout) rootView, heroDescription,
                heroImage, heroSubtitle, heroTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
