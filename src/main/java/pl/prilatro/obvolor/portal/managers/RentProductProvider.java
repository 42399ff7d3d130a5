/*
 * Drives the product rental flow against the client: sending a phone number, checking payment
 * eligibility, confirming a PIN and buying. Each step reports its outcome as a RentProductEvent on
 * one PublishSubject, which observers read through getRentProductEvent. A rejected HTTP response
 * becomes a RentError carrying the message parsed from its error body. A thrown failure goes to
 * the error manager instead and emits no event. A confirmed PIN leads straight into the purchase.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import pl.prilatro.obvolor.portal.fragments.rent.RentProductEvent;
import pl.prilatro.obvolor.portal.models.Pin;
import pl.prilatro.obvolor.portal.models.TvodPurchaseRequest;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.EventBus;
import pl.prilatro.obvolor.portal.utils.PinUtils;
import pl.prilatro.obvolor.portal.utils.Strings;
import pl.prilatro.obvolor.portal.utils.ToastUtils;

@EBean(scope = EBean.Scope.Singleton)
public class RentProductProvider {

    /**
     * A PublishSubject replays nothing, so an observer that subscribes after an event was emitted
     * never receives it.
     */
    public final PublishSubject<RentProductEvent> rentProductEvent = PublishSubject.create();
    @Bean
    public IxdaDorClient client;

    @Bean
    public EventBus bus;

    @Bean
    public ErrorManager errorManager;

    @Bean
    public Strings strings;

    @Bean
    public ToastUtils toastUtils;

    /**
     * The purchase always uses the payment type "PREPAID_ONLINE". Responses are handled on the
     * main thread: a 2xx status emits ConfirmPurchase, and any other status emits RentError.
     */
    public void buyProduct(final int productId, final int priceId, final String msisdn, final String msisdnVerificationCode) {
        final TvodPurchaseRequest request = TvodPurchaseRequest.builder()
                .msisdn(msisdn)
                .msisdnVerificationCode(msisdnVerificationCode)
                .build();

        client.buyProduct(productId, priceId, "PREPAID_ONLINE", request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        onProductBought();
                    } else {
                        String message = PinUtils.fetchErrorMessage(response.errorBody().string());
                        showError(message);
                    }
                }, this::onError);
    }

    /**
     * Buys without phone verification, leaving both phone fields of the request null.
     */
    public final void buyProduct(final int productId, final int priceId) {
        buyProduct(productId, priceId, null, null);
    }


    /**
     * Only a successful PIN check goes on to buyProduct with the same product and price. A
     * rejected PIN emits a RentError and sends no purchase request.
     */
    public void confirmPin(String pinCode, final int productId, final int priceId) {
        Pin pin = new Pin.PinBuilder().pin(pinCode).build();
        client.confirmPin(pin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        buyProduct(productId, priceId);
                    } else {
                        String message = PinUtils.fetchErrorMessage(response.errorBody().string());
                        showError(message);
                    }
                }, this::onError);

    }

    public void getPaymentInfo() {
        client.verifyPayment()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            // A valid body emits PaymentVerified. An invalid body is matched on
                            // its error code: GEOIP_FILTER_FAILED and
                            // GEOIP_FILTER_OUTSIDE_EU_AND_EEA are both reported as the latter, and
                            // any code other than the three listed emits no event.
                            if (response.isSuccessful() && response.body() != null) {
                                if (response.body().isValid()) {
                                    onPaymentVerified();
                                } else {
                                    switch (response.body().getErrorCode()) {
                                        case "GEOIP_FILTER_FAILED":
                                        case "GEOIP_FILTER_OUTSIDE_EU_AND_EEA":
                                            showError("GEOIP_FILTER_OUTSIDE_EU_AND_EEA");
                                            break;
                                        case "GEOIP_FILTER_EU_AND_NOT_VERIFIED":
                                            showError("GEOIP_FILTER_EU_AND_NOT_VERIFIED");
                                            break;

                                    }

                                }
                            } else {
                                // no usable verification result: payment is let through
                                onPaymentVerified();
                            }

                        },
                        this::onError
                );
    }

    /**
     * The request carries only the phone number. An accepted number emits NumberVerified, and a
     * rejected one emits RentError.
     */
    public void sendPhoneNumber(String msisdn) {
        TvodPurchaseRequest request = TvodPurchaseRequest.builder()
                .msisdn(msisdn)
                .build();

        client.sendPhoneNumber(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.isSuccessful()) {
                        onCorrectNumberEnter();
                    } else {
                        String message = PinUtils.fetchErrorMessage(response.errorBody().string());
                        showError(message);
                    }
                }, this::onError);
    }

    public final void onCorrectNumberEnter() {
        rentProductEvent.onNext(RentProductEvent.NumberVerified.INSTANCE);
    }

    public final void onPaymentVerified() {
        rentProductEvent.onNext(RentProductEvent.PaymentVerified.INSTANCE);
    }

    public final void onProductBought() {
        rentProductEvent.onNext(RentProductEvent.ConfirmPurchase.INSTANCE);
    }

    public final void showError(String message) {
        rentProductEvent.onNext(new RentProductEvent.RentError(message));
    }

    /**
     * Passes the failure to the error manager with this provider as its source. The subclass posts
     * this call to the main thread.
     */
    @UiThread
    public void onError(Throwable throwable) {
        errorManager.onError(this, throwable);
    }

    /**
     * hide() exposes the stream without its Subject side, so callers can observe events but cannot
     * push them.
     */
    public Observable<RentProductEvent> getRentProductEvent() {
        return rentProductEvent.hide();
    }

    public class NumberVerifiedEvent {
    }

    public class PaymentVerifiedEvent {
    }

    public class ConfirmPurchaseEvent {
    }

    public static class RentError {
        public String message;

        public RentError(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }
}
