/*
 * RxJava mapping function that swaps a play list for the download container given at construction,
 * so a chain can carry on with the container once the play list step completes.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Function;

import pl.prilatro.obvolor.portal.managers.OfflineManager.DownloadContainer;
import pl.prilatro.obvolor.portal.models.playlist.PlayList;

/**
 * Ignores the received play list and returns the captured {@link DownloadContainer}.
 */
public final class ContainerPlayListFunction implements Function<PlayList, DownloadContainer> {
    public final DownloadContainer container;

    public ContainerPlayListFunction(DownloadContainer container) {
        this.container = container;
    }

    @Override
    public DownloadContainer apply(PlayList playList) {
        return container;
    }
}
