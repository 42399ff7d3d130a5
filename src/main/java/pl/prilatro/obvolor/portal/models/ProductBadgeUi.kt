/*
 * Models a product badge as a display name plus a color int. The fixed badges are singleton
 * objects built from a string resource and a hex color string. Both kinds of input go through the
 * private parseColor extension. Contextual takes runtime names. Timed badges add an optional end
 * instant and a follow-up badge, and Soon picks its follow-up badge from a product type.
 */
package pl.prilatro.obvolor.portal.models

import android.graphics.Color
import androidx.annotation.StringRes
import org.threeten.bp.Instant
import pl.draribex.foapp.app.ResProvider
import pl.prilatro.obvolor.portal.R

sealed class ProductBadgeUi(open val name: String, open val backgroundColor: Int) {

    /**
     * The string is looked up when the badge is built, so each object reads ResProvider when it is
     * first accessed.
     */
    constructor(@StringRes id: Int, color: String) : this(ResProvider.getString(id), color)
    /**
     * For example "FF0000" becomes "#FF0000", and text such as "zz" becomes Color.DKGRAY.
     */
    constructor(name: String, backgroundColor: String) : this(name, backgroundColor.parseColor())

    object LiveNow : ProductBadgeUi(R.string.badge_live, "#FF0000")

    object BITE_EXCLUSIVE : ProductBadgeUi(R.string.badge_exclusive, "#00AA14")

    object PREMIERE : ProductBadgeUi(R.string.badge_premiere, "#FFB100")

    object CATCH_UP : ProductBadgeUi(R.string.badge_catch_up, "#008EF4")

    object NEW : ProductBadgeUi(R.string.badge_new, "#BF0C19")

    object LAST_CHANCE : ProductBadgeUi(R.string.badge_last_chance, "#A100FA")

    /**
     * Equality and copy use only the name and the color int.
     */
    data class Contextual(
            override val name: String,
            override val backgroundColor: Int
    ) : ProductBadgeUi(name, backgroundColor) {
        constructor(name: String, backgroundColor: String) : this(name, backgroundColor.parseColor())
    }

    /**
     * Only stores the instant and the follow-up badge; nothing in this class reads them.
     */
    sealed class Timed(
            override val name: String,
            override val backgroundColor: Int,
            open val until: Instant? = null,
            open val nextBadge: ProductBadgeUi? = null
    ) : ProductBadgeUi(name, backgroundColor) {

        constructor(
                @StringRes id: Int,
                backgroundColorString: String,
                until: Instant? = null,
                nextBadge: ProductBadgeUi? = null
        ) : this(ResProvider.getString(id), backgroundColorString.parseColor(), until, nextBadge)

    }

    /**
     * Name and color are fixed, so two Soon values are equal when their instant and follow-up
     * badge match.
     */
    data class Soon(override val until: Instant? = null,
                    override val nextBadge: ProductBadgeUi? = null
    ) : Timed(R.string.badge_soon, "#FF918A", until, nextBadge) {

        /**
         * Picks the badge shown after this one from the given product type.
         */
        constructor(
                instant: Instant?,
                productType: String
        ) : this(
                instant,
                nextBadgeForProductType(productType)
        )

        companion object {
            fun nextBadgeForProductType(productType: String): ProductBadgeUi {
                // The only branch is else, so every product type, including an empty one, maps to
                // NEW.
                return when (productType) {
                    else -> {
                        NEW
                    }
                }
            }
        }
    }

    companion object {
        // Adds a missing leading '#' and falls back to dark gray when the color can't be parsed
        private fun String.parseColor(): Int = runCatching { Color.parseColor(if (startsWith("#")) this else "#$this") }.getOrDefault(Color.DKGRAY)
    }
}
