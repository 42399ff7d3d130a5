/*
 * RxJava mapping function that discards a product details result and emits the offline series data
 * captured at construction, so a chain that fetched details carries on with the series object.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Function;

import pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineDataSeries;
import pl.prilatro.obvolor.portal.models.ProductDetails;

/**
 * Ignores the received details and returns the captured {@link pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineDataSeries}.
 */
public final class SeriesDetailsFunction implements Function<ProductDetails, OfflineDataSeries> {

    public final OfflineDataSeries series;

    public SeriesDetailsFunction(OfflineDataSeries series) {
        this.series = series;
    }

    @Override
    public OfflineDataSeries apply(ProductDetails productDetails) {
        return series;
    }
}
