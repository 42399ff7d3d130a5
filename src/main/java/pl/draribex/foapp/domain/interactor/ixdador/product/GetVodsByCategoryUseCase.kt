/*
 * Streams VOD data for a category as an Observable. The whole AllProductsRequest is passed
 * unchanged to IxdaDorItemRepo, so it carries every parameter this call sends.
 */
package pl.draribex.foapp.domain.interactor.ixdador.product

import io.reactivex.Observable

import pl.draribex.foapp.domain.model.AllProductsData
import pl.draribex.foapp.domain.model.AllProductsRequest
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo

class GetVodsByCategoryUseCase(private val repo: IxdaDorItemRepo) {
    operator fun invoke(allProductsRequest: AllProductsRequest): Observable<AllProductsData> =
        repo.getVodsByCategory(allProductsRequest)
}
