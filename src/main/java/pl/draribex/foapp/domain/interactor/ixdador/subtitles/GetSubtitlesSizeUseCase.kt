package pl.draribex.foapp.domain.interactor.ixdador.subtitles

import pl.draribex.foapp.domain.interactor.ixdador.apiinfo.GetApiInfoUseCase

/**
 * Reads subtitle size from api info platform settings, and uses hardcoded sizes when api info is
 * missing.
 */
class GetSubtitlesSizeUseCase(private val getApiInfo: GetApiInfoUseCase) {

    /**
     * @param isTabletUI Whether the app is in tablet UI mode.
     * @return Subtitle size for application.
     */
    operator fun invoke(isTabletUI: Boolean): Int =
        getApiInfo()?.let { if (isTabletUI) it.platformSettings.subtitlesTabletSize else it.platformSettings.subtitlesPhoneSize }
        // fallback sizes when api info is not available
            ?: if (isTabletUI) 6 else 5
}
