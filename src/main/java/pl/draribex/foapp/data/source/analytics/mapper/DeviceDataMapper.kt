/*
 * Turns DeviceParameters into an analytics parameter map under fixed key names, adding the app
 * version next to the device fields, and returns the mutable map it fills through addTextToMap.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.analytics.parameters.DeviceParameters

object DeviceDataMapper {

    const val PLATFORM = "param_platform"
    const val DEVICE_OS = "param_device_os"
    const val DEVICE_OS_VERSION = "param_device_os_version"
    const val SESSION_ID = "param_session_id"
    const val APP_VERSION = "param_app_version"

    /**
     * Not referenced inside this object; it is exposed only as a constant for other code.
     */
    const val OFFLINE_SESSION_ID_VALUE = "OFFLINE"

    /**
     * appVersion falls back to a fixed literal when omitted, and an explicit null is handed to
     * addTextToMap as it is.
     */
    fun DeviceParameters.toMap(appVersion: String? = "1.22.5") = mutableMapOf<String, Any>().apply {
        addTextToMap(PLATFORM, platform, this)
        addTextToMap(DEVICE_OS, deviceOs, this)
        addTextToMap(DEVICE_OS_VERSION, deviceOsVersion, this)
        addTextToMap(SESSION_ID, sessionId, this)
        addTextToMap(APP_VERSION, appVersion, this)
    }
}
