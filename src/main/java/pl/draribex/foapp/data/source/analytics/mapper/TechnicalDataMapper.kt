/*
 * Flattens TechnicalParameters, which carry network and cellular identifiers such as IMSI, IMEI,
 * MCC and MNC, into an analytics parameter map under fixed keys. Every field goes through
 * addTextToMap into a fresh mutable map in the order listed, and the mutable map is returned to
 * the caller.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.analytics.parameters.TechnicalParameters

object TechnicalDataMapper {

    const val NETWORK_TYPE = "param_network_type"
    const val NETWORK_NAME = "param_network_name"
    const val NETWORK_SIGNAL = "param_network_signal"
    const val IMSI = "param_imsi"
    const val IMEI = "param_imei"
    const val MCC = "param_mcc"
    const val MNC = "param_mnc"
    const val TECHNOLOGY = "param_technology"
    const val SIGNAL_LEVEL = "param_signal_level"
    const val CGI = "param_cgi"
    const val APN = "param_apn"

    /**
     * Each call creates a new map, and every field has its own distinct key constant, so no two
     * fields compete for the same entry.
     */
    fun TechnicalParameters.toMap() = mutableMapOf<String, Any>().apply {
        addTextToMap(NETWORK_TYPE, networkType, this)
        addTextToMap(NETWORK_NAME, networkName, this)
        addTextToMap(NETWORK_SIGNAL, networkSignal, this)
        addTextToMap(IMSI, imsi, this)
        addTextToMap(IMEI, imei, this)
        addTextToMap(MCC, mcc, this)
        addTextToMap(MNC, mnc, this)
        addTextToMap(TECHNOLOGY, technology, this)
        addTextToMap(SIGNAL_LEVEL, signalLevel, this)
        addTextToMap(CGI, cgi, this)
        addTextToMap(APN, apn, this)
    }
}
