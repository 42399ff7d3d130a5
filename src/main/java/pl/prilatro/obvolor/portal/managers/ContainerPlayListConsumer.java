/*
 * RxJava consumer that writes each received play list into one captured download container, so
 * that later steps in the same chain can read it from there.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Consumer;

import pl.prilatro.obvolor.portal.managers.OfflineManager.DownloadContainer;
import pl.prilatro.obvolor.portal.models.playlist.PlayList;

/**
 * Stores the received value in {@link DownloadContainer#playList}.
 */
public final class ContainerPlayListConsumer implements Consumer<PlayList> {
    public final DownloadContainer container;

    public ContainerPlayListConsumer(DownloadContainer container) {
        this.container = container;
    }

    @Override
    public void accept(PlayList playList) {
        // Overwrites any earlier play list, and a null argument is stored as it is.
        container.playList = playList;
    }
}
