/*
 * Loads the help, privacy policy and terms documents from the remote service as domain Document
 * values wrapped in RxJava Singles. Help and contact is fetched once and converted directly.
 * Privacy policy and terms take two requests: first the main agreement ids, then the agreement
 * picked by id, which is converted so its agreementDocument can be returned. Both chains map
 * network exceptions and subscribe on the io scheduler.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.document.AgreementConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.document.DocumentConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.agreement.AgreementPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.agreement.MainAgreementsIdsPojo
import pl.draribex.foapp.domain.model.Document
import pl.draribex.foapp.domain.repo.DocumentRepo

class DocumentRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : DocumentRepo {

    /**
     * The selection lambda picks which agreement to load from the ids response. Errors from the
     * Single it returns skip mapNetworkExceptions, which is applied only to the ids request.
     */
    fun getAgreementAsDocument(
        selection: (MainAgreementsIdsPojo) -> Single<AgreementPojo>,
    ): Single<Document> = ixdaDorRemoteService
        .getMainAgreementsIds()
        .mapNetworkExceptions()
        .subscribeOn(Schedulers.io())
        .flatMap { selection(it) }
        .map { AgreementConverter.pojoToDomain(it) }
        .map { it.agreementDocument }

    override fun getHelpAndContact(): Single<Document> = ixdaDorRemoteService
        .getHelpAndContactDocument()
        .subscribeOn(Schedulers.io())
        .mapNetworkExceptions()
        .map { DocumentConverter.pojoToDomain(it) }

    override fun getPrivacyPolicy(): Single<Document> =
        getAgreementAsDocument { ixdaDorRemoteService.getAgreementById(it.privacyPolicy.id) }

    override fun getTermsAndConditions(): Single<Document> =
        getAgreementAsDocument { ixdaDorRemoteService.getAgreementById(it.termsAndConditions.id) }
}
