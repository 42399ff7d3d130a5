/*
 * RxJava mapping function that turns any download container into the offline data object captured
 * at construction, so a chain that worked on the container ends with the offline data.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Function;

import pl.prilatro.obvolor.portal.managers.OfflineManager.DownloadContainer;
import pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineData;

/**
 * Ignores the received container and returns the captured {@link OfflineData}.
 */
public final class DataContainerFunction implements Function<DownloadContainer, OfflineData> {
    public final OfflineData data;

    public DataContainerFunction(OfflineData data) {
        this.data = data;
    }

    @Override
    public OfflineData apply(DownloadContainer container) {
        return data;
    }
}
