/*
 * Works out which audio languages playback supports. Only digital-syndication streams take the
 * list from the API info, and every other location gets an empty set. The item overload finds a
 * stream location and passes it to the location overload.
 */
package pl.draribex.foapp.domain.interactor.ixdador.language

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.PlaybackableItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model.StreamLocation

class GetSupportedAudioLanguagesUseCase(
    private val getApiInfo: GetApiInfoUseCase
) {

    operator fun invoke(streamLocation: StreamLocation): Set<String> {
        return when (streamLocation) {
            // If the API info or its list is null, the result is an empty set rather than null.
            StreamLocation.DIGITAL_SYNDICATION -> {
                getApiInfo()?.supportedAudioLanguages ?: emptySet()
            }
            else -> emptySet()
        }
    }

    operator fun invoke(playbackableItem: PlaybackableItem): Set<String> {
        // Only a Programme carries a stream location; any other item, or a Programme without one,
        // falls back to DEFAULT.
        val streamLocation = when (playbackableItem) {
            is Programme -> playbackableItem.streamLocation ?: StreamLocation.DEFAULT
            else -> StreamLocation.DEFAULT
        }
        return invoke(streamLocation)
    }
}
