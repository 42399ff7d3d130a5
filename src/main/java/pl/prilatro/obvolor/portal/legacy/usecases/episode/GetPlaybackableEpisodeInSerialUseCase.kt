/*
 * Turns a client response for an id into a Single that emits only that response's item, as a
 * Product.
 */
package pl.prilatro.obvolor.portal.legacy.usecases.episode

import android.content.Context
import androidx.annotation.WorkerThread
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient_

class GetPlaybackableEpisodeInSerialUseCase(private val context: Context) : KoinComponent {

    /**
     * Built on first access, so constructing the use case does not call the client factory.
     */
    private val client : IxdaDorClient by lazy { IxdaDorClient_.getInstance_(context) }

@WorkerThread
    fun getPlaybackableEpisodeFromBookmarks(id: Int): Single<Product> {

    return  client.getContinueWatchingEpisode(id).map { it.item }

    }

}
