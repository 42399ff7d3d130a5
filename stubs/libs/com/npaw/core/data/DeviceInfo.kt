// Stand-in for the NPAW (Youbora) Android SDK 7, for building and running here: only the members the SDK files in the tree call.
package com.npaw.core.data

import android.content.Context
import org.json.JSONObject

class DeviceInfo private constructor(private val fields: Map<String, String?>) {

    fun mapToJSONString(): String = JSONObject(fields.filterValues { it != null }).toString()

    class Builder {
        private val fields = linkedMapOf<String, String?>()

        fun setDeviceBrand(brand: String?) = apply { fields["brand"] = brand }

        fun setDeviceModel(model: String?) = apply { fields["model"] = model }

        fun setDeviceType(type: String?, context: Context) = apply { fields["deviceType"] = type }

        fun setDeviceCode(code: String?) = apply { fields["deviceCode"] = code }

        fun setDeviceOsName(osName: String?) = apply { fields["osName"] = osName }

        fun setDeviceOsVersion(osVersion: String?) = apply { fields["osVersion"] = osVersion }

        fun build() = DeviceInfo(fields)
    }
}
