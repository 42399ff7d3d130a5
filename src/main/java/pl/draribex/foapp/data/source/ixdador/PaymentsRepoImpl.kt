package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.PaymentConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.MsisdnData
import pl.draribex.foapp.domain.model.payment.Payment
import pl.draribex.foapp.domain.model.payment.PaymentBody
import pl.draribex.foapp.domain.repo.PaidProductRepo
import pl.draribex.foapp.domain.repo.PaymentsRepo

/**
 * PaymentsRepo implementation for IxdaDor data source
 * */
class PaymentsRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService,
    private val paidProductRepo : PaidProductRepo
) : PaymentsRepo {
    /**
     * Get available payments for [paymentChannels]
     *
     * @param paymentChannels payment channels to check for available payments
     *
     * @return list of the available [Payment]s via [Single]
     * */
    override fun getPayments(paymentChannels: List<String>): Single<List<Payment>> {
        // Only the items field of the response is converted. Network exceptions are mapped before
        // conversion, so a converter failure reaches the caller unmapped.
        return ixdaDorRemoteService.
            getPaymentsForPaymentChannels(paymentChannels)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { PaymentConverter.pojoListToDomainList(it.items) }
    }

    /**
     * Make payment
     *
     * @param productId id of the product to pay for
     * @param paymentId id of the payment to use
     * @param channel payment channel to be used to perform the payment
     * @param couponCode coupon code to be used for the payment
     * @param voucherCode voucher code to be used for the payment
     *
     * @return [Completable]
     * */
    override fun makePayment(
        productId: Int,
        paymentId: Int,
        channel: String,
        couponCode: String?,
        voucherCode: String?
    ): Completable =
        ixdaDorRemoteService
            .makePayment(
                productId,
                paymentId,
                channel,
                PaymentBody(couponCode, voucherCode))
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .onErrorResumeNext { err ->
                // reload paid products anyway, then pass the original error on
                paidProductRepo.reloadPaidProducts().onErrorComplete()
                    .andThen(Completable.error(err))
            }
            .andThen(paidProductRepo.reloadPaidProducts().onErrorComplete())

    /**
     * Unlike makePayment, this call never reloads paid products, whether it succeeds or fails. It
     * runs on the io scheduler, and only its network exceptions are mapped.
     */
    override fun providePhoneNumber(msisdnData: MsisdnData): Completable =
        ixdaDorRemoteService
            .providePhoneNumber(msisdnData)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
}
