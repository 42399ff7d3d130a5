/*
 * Looks up one logo by id as a Maybe, or fetches all logos as a Single.
 */
package pl.galverex.mobile.amb.domain.repo

import io.reactivex.Maybe
import io.reactivex.Single
import pl.galverex.mobile.amb.domain.model.logo.Logo

interface LogoRepo {

    fun getLogoById(id: Int): Maybe<Logo>

    fun fetchLogos(): Single<List<Logo>>
}
