/*
 * Fetches the recommendation section for one item, scoped to the active profile and subscriber,
 * and reduces it to a plain list of products. The profile and subscriber IDs are read when invoke
 * is called, not when the Single is subscribed.
 */
package pl.prilatro.obvolor.portal.managers.recommendations

import io.reactivex.Single
import pl.prilatro.obvolor.portal.managers.ProfileManager
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient

class GetDetailRecommendationSectionUseCase(
    private val ixdaDorClient: IxdaDorClient,
    private val profileManager: ProfileManager
) {
    operator fun invoke(itemId: Int): Single<List<Product>> {
        val profileId = profileManager.activeProfileId
        val subscriberId = profileManager.activeSubscriberId
        val single = ixdaDorClient.getDetailRecommendationSection(
            itemId,
            profileId,
            subscriberId
        )
        // Keeps the section's element order, and each element contributes its item.
        return single.map { section -> section.elements.map { it.item } }
    }
}
