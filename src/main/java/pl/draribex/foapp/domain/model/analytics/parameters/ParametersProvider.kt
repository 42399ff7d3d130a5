package pl.draribex.foapp.domain.model.analytics.parameters

import java.util.UUID
import pl.draribex.foapp.domain.repo.AndroidDeviceInfoRepo
import pl.draribex.foapp.domain.repo.analytics.NetworkInfoRepo

/**
 * Gives the device and network parameters that every analytics event carries. The session id is
 * made once per provider, so it lasts as long as the app's process.
 */
class ParametersProvider(
    private val deviceInfo: AndroidDeviceInfoRepo,
    private val networkInfoRepo: NetworkInfoRepo,
    private val isStb: Boolean
) {
    private val sessionId = UUID.randomUUID().toString()

    val deviceParameters: DeviceParameters
        get() = DeviceParameters(
            platform = if (isStb) deviceInfo.terminalType else deviceInfo.platformName,
            deviceOs = deviceInfo.osName,
            deviceOsVersion = deviceInfo.osVersion,
            sessionId = sessionId
        )

    /**
     * A fresh snapshot of the network on every read.
     */
    val technicalParameters: TechnicalParameters
        get() = TechnicalParameters(networkInfoRepo)
}
