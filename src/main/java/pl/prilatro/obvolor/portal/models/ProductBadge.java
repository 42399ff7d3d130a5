/*
 * Badge with a title and colour that, as a RestrictedItem, also states which restriction applies
 * and which bundles it is limited to; either of those two may be null.
 */
package pl.prilatro.obvolor.portal.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public class ProductBadge implements RestrictedItem {

    @Nullable
    public RestrictionType restrictionType;

    @Nullable
    public List<RestrictedToBundle> restrictedToBundles;

    @NonNull
    public String color;

    @NonNull
    public String badgeTitle;

    @Override
    @Nullable
    public List<RestrictedToBundle> getRestrictedToBundles() {
        return this.restrictedToBundles;
    }

    @Nullable
    @Override
    public RestrictionType getRestrictionType() {
        return this.restrictionType;
    }
}
