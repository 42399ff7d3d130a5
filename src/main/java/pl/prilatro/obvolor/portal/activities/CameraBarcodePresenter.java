/*
 * Scans camera frames for QR codes and turns the first usable one into a validated one-time-code
 * URL. The detector's processor pushes each non-empty detection array into a PublishSubject.
 * startDetectingOtc subscribes to it, takes the first array and ranks its entries through
 * getBarcodeMessage. It then checks the extracted code through restClient.validateOtc and emits
 * the URL only after validation succeeds. Because a PublishSubject doesn't replay, the Single must
 * be subscribed before detections arrive, or earlier frames are lost.
 */
package pl.prilatro.obvolor.portal.activities;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.LinkedList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.jetbrains.annotations.NotNull;

import pl.draribex.foapp.domain.model.subscriber.Otc;
import pl.prilatro.obvolor.portal.BuildConfig;
import pl.prilatro.obvolor.portal.exceptions.QRCodeException;
import pl.prilatro.obvolor.portal.managers.ErrorManager;
import pl.prilatro.obvolor.portal.network.ixdador.IxdaDorClient;
import pl.prilatro.obvolor.portal.utils.OtcUtils;
import pl.prilatro.obvolor.portal.utils.Strings;

import timber.log.Timber;

@EBean
public class CameraBarcodePresenter {
    public static final String DEEPLINK_PARAM_CODE = "code";
    /**
     * Restricts the detector to QR codes; other symbologies are never reported.
     */
    public static final int BARCODE_SUPPORTED_FORMATS = Barcode.QR_CODE;

    /**
     * Shared between the detector processor, which writes to it, and startDetectingOtc, which
     * reads from it.
     */
    public PublishSubject<SparseArray<Barcode>> detectedBarcodes = PublishSubject.create();

    @Bean
    public IxdaDorClient restClient;
    @Bean
    public ErrorManager errorManager;
    @Bean
    public Strings strings;

    @NotNull
    public BarcodeDetector buildBarcodeDetector(final Context context) {
        final BarcodeDetector barcodeDetector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(BARCODE_SUPPORTED_FORMATS)
                .build();

        // Frames with no detections are dropped here, so subscribers only ever receive non-empty
        // arrays.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                if (barcodes.size() > 0) {
                    detectedBarcodes.onNext(barcodes);
                }
            }

            @Override
            public void release() {
            }
        });

        return barcodeDetector;
    }

    public final String extractOtcCodeParam(final String url) {
        // Yields null when the URL has no "code" query parameter, and getBarcodeMessage relies on
        // that.
        return Uri.parse(url).getQueryParameter(DEEPLINK_PARAM_CODE);
    }

    @NotNull
    public final LinkedList<Pair<Boolean, String>> filterBarcodes(final SparseArray<Barcode> barcodes) {
        final LinkedList<Pair<Boolean, String>> result = new LinkedList<>();

        // Walks keys from last to first, so the highest-keyed barcode ends up first in the list.
        // For example, keys 3 and 7 give [result for 7, result for 3], and startDetectingOtc only
        // reads the first entry.
        for (int i = barcodes.size() - 1; i >= 0; i--) {
            result.add(getBarcodeMessage(barcodes.get(barcodes.keyAt(i)).rawValue));
        }

        return result;
    }

    /**
     * Checks run in this order: null or empty gives UNSPECIFIED_QR_ERROR, a missing WEB_URL prefix
     * gives INVALID_REGION, and a missing "code" query parameter gives INVALID_CODE.
     */
    public final Pair<Boolean, String> getBarcodeMessage(final String barcode) {
        if (barcode == null || barcode.isEmpty()) {
            return new Pair<>(false, OtcUtils.QRExceptionCause.UNSPECIFIED_QR_ERROR.getValue());
        } else if (!barcode.startsWith(BuildConfig.WEB_URL)) {
            return new Pair<>(false, OtcUtils.QRExceptionCause.INVALID_REGION.getValue());
        } else if (extractOtcCodeParam(barcode) == null) {
            return new Pair<>(false, OtcUtils.QRExceptionCause.INVALID_CODE.getValue());
        }

        return new Pair<>(true, barcode);
    }

    public String getOtcErrorMessage(final Throwable throwable) {
        // Delegates to OtcUtils, and supplies errorManager as the lookup for server error codes.
        return OtcUtils.INSTANCE.getOtcErrorMessage(strings, throwable, errorCode -> errorManager.getErrorText(errorCode));
    }

    public Single<String> startDetectingOtc() {
        // LATEST keeps only the newest array when the io thread lags. firstElement then ends the
        // stream after one array, so the Single scans at most once.
        return detectedBarcodes.observeOn(Schedulers.io()).toFlowable(BackpressureStrategy.LATEST)
            .filter(data -> data.size() > 0)
            .firstElement()
            .doOnEvent((data, throwable) -> Timber.d("doOnEvent: data: "+ data + " | throwable: " + throwable))
            .map(this::filterBarcodes)
            .flatMap(pairs -> {
                // When the first entry is a failure, its cause text becomes the QRCodeException
                // message. Later entries are not tried, even if one of them is valid.
                if (pairs.isEmpty()) {
                    return Maybe.error(new QRCodeException(OtcUtils.QRExceptionCause.UNSPECIFIED_QR_ERROR.getValue()));
                } else if (pairs.getFirst().first) {
                    return Maybe.just(pairs.getFirst().second);
                } else {
                    return Maybe.error(new QRCodeException(pairs.getFirst().second));
                }
            })
            .flatMapSingle(url -> restClient
                    .validateOtc(new Otc(extractOtcCodeParam(url)))
                    .andThen(Single.just(url))
            );
    }
}
