/*
 * Collects what a hero section shows for a product. Factory.create asks the badge helper, product
 * navigator, profile manager and reminders manager for their parts and packs them with the product
 * into one SectionHeroConfig. ratingActive and statusChanged keep their false defaults there.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import pl.prilatro.obvolor.portal.managers.ProductNavigator
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.managers.RemindersManager
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.models.ProductBadgeUi
import pl.prilatro.obvolor.portal.utils.BadgeHelper

data class SectionHeroConfig(
    val product: Product,
    val productState: ProductNavigator.ProductState,
    val badge: ProductBadgeUi?,
    val videoAvailable: Boolean,
    val downloadEnabled: Boolean,
    val isReminderAvailable: Boolean,
    val ratingActive: Boolean = false,
    val statusChanged: Boolean = false
) {
    class Factory(
        val productNavigator: ProductNavigator,
        val badgeHelper: BadgeHelper,
        val profileManager: ProfileManager,
        val remindersManager: RemindersManager
    ) {
        fun create(product: Product): SectionHeroConfig {
            val productBadge = badgeHelper.getBadgeFromProduct(product)
            val downloadEnabled =
                profileManager.subscriberDetail?.let {
                    // Download is enabled only when both the product and the subscriber's status
                    // allow it. It is false when there is no subscriber detail.
                    product.isDownloadAvailable and it.status.download
                } ?: false

            val productState = productNavigator.getProductState(product)
            // Video counts as available for any badge except Soon, including when there is no
            // badge at all.
            val videoAvailable = productBadge !is ProductBadgeUi.Soon
            val isReminderEnabled = remindersManager.isReminderAvailableForTheProduct(product)

            return SectionHeroConfig(
                product = product,
                productState = productState,
                badge = productBadge,
                videoAvailable = videoAvailable,
                downloadEnabled = downloadEnabled,
                isReminderAvailable = isReminderEnabled
            )
        }
    }
}
