/*
 * Contract for querying device network and cellular details, with three nested enums giving typed
 * values for network type, technology and cellular class.
 */
package pl.draribex.foapp.domain.repo.analytics

interface NetworkInfoRepo {
    /**
     * Every getter except getSignalLevelAdditionalParams returns a nullable value, so callers must
     * handle a missing answer.
     */
    fun getMCC(): String?
    fun getMNC(): String?
    fun getAPN(): String?
    fun getCGI(): String?
    fun getNetworkName(): String?
    fun getNetworkType(): NetworkType?
    fun getNetworkTechnology(): NetworkTechnology?
    fun getCellularNetworkClass(): CellularNetworkClass?
    fun getSignalLevel(): Int?
    fun getSignalLevelAdditionalParams(): String
    fun getCellularSignalStrength(): Int?
    fun getIMEI(): String?
    fun getIMSI(): String?

    enum class NetworkType {
        BLUETOOTH, CELLULAR, ETHERNET, WIFI, OTHER
    }

    enum class NetworkTechnology {
        EDGE, ETHERNET, GPRS, HSDPA, HSPA, HSPA_PLUS, HSUPA, LTE, UMTS, WIFI, OTHER
    }

    enum class CellularNetworkClass {
        CLASS_SLOW_2G, CLASS_2G, CLASS_3G, CLASS_4G, CLASS_5G
    }
}
