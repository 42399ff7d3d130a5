/*
 * RxJava mapping function that drops a player configuration and emits the download container
 * captured at construction, letting a chain move back to the container once the configuration step
 * is done.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Function;

import pl.prilatro.obvolor.portal.managers.OfflineManager.DownloadContainer;
import pl.prilatro.obvolor.portal.models.PlayerConfiguration;

/**
 * Ignores the received configuration and returns the captured {@link DownloadContainer}.
 */
public final class ContainerPlayerConfigurationFunction implements Function<PlayerConfiguration, DownloadContainer> {
    public final DownloadContainer container;

    public ContainerPlayerConfigurationFunction(DownloadContainer container) {
        this.container = container;
    }

    @Override
    public DownloadContainer apply(PlayerConfiguration playerConfiguration) {
        return container;
    }
}
