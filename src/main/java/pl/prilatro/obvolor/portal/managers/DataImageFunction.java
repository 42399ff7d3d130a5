/*
 * RxJava mapping function that replaces each downloaded image with the offline data captured at
 * construction, so an image download step hands the chain back to that data.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Function;

import pl.prilatro.obvolor.portal.managers.OfflineManager.DownloadedImage;
import pl.prilatro.obvolor.portal.managers.OfflineManager.OfflineData;

/**
 * Ignores the received image and returns the captured {@link OfflineData}.
 */
public final class DataImageFunction implements Function<DownloadedImage, OfflineData> {
    public final OfflineData data;

    public DataImageFunction(OfflineData data) {
        this.data = data;
    }

    @Override
    public OfflineData apply(OfflineManager.DownloadedImage downloadedImage) {
        return data;
    }
}
