/*
 * RxJava consumer that stores each received raw list as the seasons of a captured offline series,
 * so later steps in the same chain can read them.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Consumer;

import java.util.List;

import pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineDataSeries;

/**
 * Stores the received list in {@link pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineDataSeries#seasons}.
 */
public final class SeriesSeasonsConsumer implements Consumer<List> {
    public final OfflineDataSeries series;

    public SeriesSeasonsConsumer(OfflineDataSeries series) {
        this.series = series;
    }

    @Override
    public void accept(List seasons) {
        series.seasons = seasons;
    }
}
