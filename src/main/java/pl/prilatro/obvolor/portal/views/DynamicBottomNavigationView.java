/*
 * Builds a bottom navigation menu at run time from DynamicMenuItem objects, with icons loaded from
 * URLs through Glide. Each entry's id is the hash code of its item's in-app destination.
 * setMenuItems rebuilds the menu and leaves every entry unchecked. setSelectedMenuItem then checks
 * the matching entry and remembers the item, and restoreMenuPosition reapplies that remembered
 * item.
 */
package pl.prilatro.obvolor.portal.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.models.DynamicMenuItem;

import timber.log.Timber;

public class DynamicBottomNavigationView extends BottomNavigationView {
    /**
     * Tint for icons of checked entries, read in every constructor.
     */
    public final int selectedColor;
    public DynamicMenuItem lastUsedItemMenu;
    public List<DynamicMenuItem> items = new ArrayList<>();

    public DynamicBottomNavigationView(Context context) {
        super(context, null);
        selectedColor = ContextCompat.getColor(getContext(), R.color.placeholder);
    }

    public DynamicBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedColor = ContextCompat.getColor(getContext(), R.color.placeholder);
    }

    public DynamicBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedColor = ContextCompat.getColor(getContext(), R.color.placeholder);
    }

    public void setMenuItems(List<DynamicMenuItem> menuItems) {
        // List.equals means an equal list in the same order skips the rebuild entirely, keeping
        // the current icons and checked entry.
        if (items.equals(menuItems)) {
            Timber.d("setMenuItems: no changes");
            return;
        }

        items.clear();
        items.addAll(menuItems);

        getMenu().clear();
        for (DynamicMenuItem item : menuItems) {
            // Using the destination's hash code as the id lets setSelectedMenuItem find the entry
            // again from an item alone.
            int itemId = item.getInAppDestination().hashCode();
            // The title is empty, and the entry has no icon until the Glide load completes.
            MenuItem menuItem = getMenu().add(Menu.NONE, itemId, Menu.NONE, "");

            // Checked state shows a tinted copy of the icon, unchecked state the original one.
            Glide.with(this)
                    .load(item.getIconUrl())
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The copy is mutated before tinting so the colour filter does not
                            // reach the loaded drawable, which stays untinted as the unchecked
                            // image.
                            Drawable newDrawable = resource.getConstantState().newDrawable().mutate();
                            newDrawable.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
                            StateListDrawable stateListDrawable = new StateListDrawable();
                            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, newDrawable);
                            stateListDrawable.addState(new int[]{-android.R.attr.state_checked}, resource);

                            menuItem.setIcon(stateListDrawable);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            //do nothing
                        }
                    });
        }
        uncheckAllItems();
    }

    public void setSelectedMenuItem(DynamicMenuItem item, boolean isKeyboardVisible) {
        if (item == null) {
            uncheckAllItems();
        } else {
            int itemId = item.getInAppDestination().hashCode();
            MenuItem menuItem = getMenu().findItem(itemId);
            // When the entry is missing or the keyboard is showing, nothing is checked, but
            // lastUsedItemMenu keeps its old value so restoreMenuPosition can bring it back.
            if (menuItem == null || isKeyboardVisible) {
                uncheckAllItems();
            } else {
                menuItem.setChecked(true);
                holdMenu(item);
            }
        }
    }

    public final void holdMenu(DynamicMenuItem item) {
        lastUsedItemMenu = item;
    }

    public void uncheckAllItems() {
        // Entries were added with Menu.NONE, which is group 0. An exclusive group keeps one entry
        // checked, so exclusivity is turned off while clearing and turned back on afterwards.
        getMenu().setGroupCheckable(0, true, false);
        for (int i = 0; i < getMenu().size(); i++) {
            getMenu().getItem(i).setChecked(false);
        }
        getMenu().setGroupCheckable(0, true, true);
    }

    public void restoreMenuPosition() {
        // If nothing was ever selected, lastUsedItemMenu is null and every entry ends up
        // unchecked.
        setSelectedMenuItem(lastUsedItemMenu, false);
    }
}
