/*
 * Builds the my-account redirect URI in two steps: it fetches a login token, then passes it to the
 * same repository to form the URI.
 */
package pl.draribex.foapp.domain.interactor.ixdador.auth

import io.reactivex.Single

import pl.draribex.foapp.domain.repo.SubscriberLoginRedirectRepo

class GetMyAccountRedirectUriUseCase(private val repo: SubscriberLoginRedirectRepo) {
    operator fun invoke(): Single<String> = repo.getLoginToken().map { repo.getMyAccountRedirectUri(it) }
}
