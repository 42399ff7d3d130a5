/*
 * RxJava mapping function that discards a raw list and emits the offline series data captured at
 * construction, letting a chain return to the series after a list step.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Function;

import java.util.List;

import pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineDataSeries;

/**
 * Ignores the received list and returns the captured {@link pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineDataSeries}.
 */
public final class SeriesListFunction implements Function<List, OfflineDataSeries> {

    public final OfflineDataSeries series;

    public SeriesListFunction(OfflineDataSeries series) {
        this.series = series;
    }

    @Override
    public OfflineDataSeries apply(List list) {
        return series;
    }
}
