package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Function;

import pl.prilatro.obvolor.portal.managers.OfflineManager.DownloadedImage;
import pl.prilatro.obvolor.portal.models.OfflineRemoteItem;

/**
 * A function which always ignores its argument and returns a predefined object.
 */
public final class ItemFunction implements Function<DownloadedImage, OfflineRemoteItem> {
    public final OfflineRemoteItem item;

    public ItemFunction(OfflineRemoteItem item) {
        this.item = item;
    }

    /**
     * The downloaded image is ignored. Each call returns the same OfflineRemoteItem that was
     * passed to the constructor.
     */
    @Override
    public OfflineRemoteItem apply(DownloadedImage downloadedImage) {
        return item;
    }
}
