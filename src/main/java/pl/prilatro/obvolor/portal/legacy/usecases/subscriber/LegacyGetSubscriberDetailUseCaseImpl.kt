/*
 * Serves the subscriber detail from the offline cache obtained for the given context.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.subscriber

import android.content.Context
import pl.draribex.foapp.domain.interactor.ixdador.subscriber.GetSubscriberDetailUseCase
import pl.draribex.foapp.domain.model.SubscriberDetail
import pl.prilatro.obvolor.portal.managers.OfflineCache
import pl.prilatro.obvolor.portal.managers.OfflineCache_

class LegacyGetSubscriberDetailUseCaseImpl(
    context: Context
) : GetSubscriberDetailUseCase {

    @JvmField
    val prefs: OfflineCache = OfflineCache_.getInstance_(context)

    /**
     * Never returns null: SubscriberDetail.EMPTY_USER is returned when no subscriber is cached.
     */
    override operator fun invoke(): SubscriberDetail = prefs.subscriber ?: SubscriberDetail.EMPTY_USER
}
