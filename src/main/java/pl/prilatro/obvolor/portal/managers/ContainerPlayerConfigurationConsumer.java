/*
 * RxJava consumer that records each received player configuration in a captured download
 * container, so the data fetched by one step of a chain is kept for the steps that follow.
 */
package pl.prilatro.obvolor.portal.managers;

import io.reactivex.functions.Consumer;

import pl.prilatro.obvolor.portal.managers.OfflineManager.DownloadContainer;
import pl.prilatro.obvolor.portal.models.PlayerConfiguration;

/**
 * Stores the received value in {@link DownloadContainer#playerConfiguration}.
 */
public final class ContainerPlayerConfigurationConsumer implements Consumer<PlayerConfiguration> {
    public final DownloadContainer container;

    public ContainerPlayerConfigurationConsumer(DownloadContainer container) {
        this.container = container;
    }

    @Override
    public void accept(PlayerConfiguration playerConfiguration) {
        // Replaces any configuration stored earlier.
        container.playerConfiguration = playerConfiguration;
    }
}
