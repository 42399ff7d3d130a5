/*
 * Supplies request parameter values built from analytics options and the Android context. Each
 * getter is tagged with Param, giving a key and a priority.
 */
package com.npaw.analytics.app.params

import android.content.Context
import com.npaw.core.data.DeviceInfo
import com.npaw.core.options.AnalyticsOptions
import com.npaw.core.util.Utils
import com.npaw.shared.core.params.Param

class AppParams (
    private val analyticsOptions: AnalyticsOptions,
    private val context: Context
) {

    @Param(key = "deviceInfo", priority = 9)
    fun getDeviceInfoString(): String {
        // Copies device details from the options into a DeviceInfo builder. The context is passed
        // only for the device type. The built object is returned as the string from
        // mapToJSONString.
        return DeviceInfo.Builder()
            .setDeviceBrand(analyticsOptions.deviceBrand)
            .setDeviceModel(analyticsOptions.deviceModel)
            .setDeviceType(analyticsOptions.deviceType, context)
            .setDeviceCode(analyticsOptions.deviceCode)
            .setDeviceOsName(analyticsOptions.deviceOsName)
            .setDeviceOsVersion(analyticsOptions.deviceOsVersion)
            .build().mapToJSONString()
    }

    @Param(key = "navContext", priority = 10)
    fun getNavContext(): String? {
        // The result may be null, as the return type allows.
        return Utils.getApplicationName(context)
    }

}
