/*
 * Converts deeplinks between string and Deeplink model form, with both directions delegated to the
 * repository.
 */
package pl.draribex.foapp.domain.interactor.ixdador

import pl.draribex.foapp.domain.model.Deeplink
import pl.draribex.foapp.domain.repo.IxdaDorRepo

class DeeplinkParser(private val repo: IxdaDorRepo) {

    fun map(deeplink: String): Deeplink = repo.deeplinkFromString(deeplink)

    fun map(deeplink: Deeplink): String = repo.deeplinkToString(deeplink)
}
