/*
 * Builds a one-time snapshot of network and device identifiers from NetworkInfoRepo when
 * constructed. Every property is set in its initializer, so values never refresh; reading current
 * state needs a new instance. Three private mappers turn the repo's enum results into display
 * strings, while nullable identifiers are passed through unchanged.
 */
package pl.draribex.foapp.domain.model.analytics.parameters

import pl.draribex.foapp.domain.repo.analytics.NetworkInfoRepo

class TechnicalParameters(
    private val networkInfoRepo: NetworkInfoRepo
) {
    /**
     * Initializers run top to bottom, and calling the mappers here works because networkInfoRepo,
     * a constructor property, is assigned before any of them.
     */
    val technology: String = getNetworkTechnologyString()
    val networkType: String = getNetworkTypeString()
    val networkName: String? = networkInfoRepo.getNetworkName()
    val networkSignal: Int? = networkInfoRepo.getCellularSignalStrength()
    val signalLevel: String = getSignalLevelString()
    val imsi: String? = networkInfoRepo.getIMSI()
    val imei: String? = networkInfoRepo.getIMEI()
    val mcc: String? = networkInfoRepo.getMCC()
    val mnc: String? = networkInfoRepo.getMNC()
    val cgi: String? = networkInfoRepo.getCGI()
    val apn: String? = networkInfoRepo.getAPN()

    private fun getSignalLevelString(): String {
        // Slow-2G gives a bare label, while 2G to 5G append the repo's extra parameters after " |
        // ", e.g. CLASS_3G with parameters P gives "3G | P"; any other value gives "Other".
        return when (networkInfoRepo.getCellularNetworkClass()) {
            NetworkInfoRepo.CellularNetworkClass.CLASS_SLOW_2G -> "Slow-2G"
            NetworkInfoRepo.CellularNetworkClass.CLASS_2G -> "2G | " + networkInfoRepo.getSignalLevelAdditionalParams()
            NetworkInfoRepo.CellularNetworkClass.CLASS_3G -> "3G | " + networkInfoRepo.getSignalLevelAdditionalParams()
            NetworkInfoRepo.CellularNetworkClass.CLASS_4G -> "4G | " + networkInfoRepo.getSignalLevelAdditionalParams()
            NetworkInfoRepo.CellularNetworkClass.CLASS_5G -> "5G | " + networkInfoRepo.getSignalLevelAdditionalParams()
            else -> "Other"
        }
    }

    private fun getNetworkTechnologyString(): String {
        // Unlisted technologies fall to "Other"; WIFI maps to "WIFI" here, unlike "Wifi" in the
        // network type mapper.
        return when (networkInfoRepo.getNetworkTechnology()) {
            NetworkInfoRepo.NetworkTechnology.EDGE -> "EDGE"
            NetworkInfoRepo.NetworkTechnology.ETHERNET -> "Ethernet"
            NetworkInfoRepo.NetworkTechnology.GPRS -> "GPRS"
            NetworkInfoRepo.NetworkTechnology.HSDPA -> "HSDPA"
            NetworkInfoRepo.NetworkTechnology.HSPA -> "HSPA"
            NetworkInfoRepo.NetworkTechnology.HSPA_PLUS -> "HSPA+"
            NetworkInfoRepo.NetworkTechnology.HSUPA -> "HSUPA"
            NetworkInfoRepo.NetworkTechnology.LTE -> "LTE"
            NetworkInfoRepo.NetworkTechnology.UMTS -> "UMTS"
            NetworkInfoRepo.NetworkTechnology.WIFI -> "WIFI"
            else -> "Other"
        }
    }

    private fun getNetworkTypeString(): String {
        return when (networkInfoRepo.getNetworkType()) {
            NetworkInfoRepo.NetworkType.ETHERNET -> "Ethernet"
            NetworkInfoRepo.NetworkType.WIFI -> "Wifi"
            NetworkInfoRepo.NetworkType.CELLULAR -> "Cellular"
            NetworkInfoRepo.NetworkType.BLUETOOTH -> "Bluetooth"
            else -> "Other"
        }
    }
}
