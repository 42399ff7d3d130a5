/*
 * Helpers that each write entries into a string map, creating a new map when none is given, and
 * return that map. An entry is written only when the input is non-empty or non-null; otherwise the
 * map comes back unchanged.
 */
package com.npaw.analytics.app.utils

import com.npaw.core.util.StringUtil

class AppUtils {

    companion object {

        @JvmStatic
        fun populateDimensionsParams(
            dimensions: Map<String, String>,
            params: MutableMap<String, String> = mutableMapOf()
        ): Map<String, String> {
            // An empty dimensions map adds no "dimensions" entry. A non-empty one is stored as a
            // single string through StringUtil.
            if (dimensions.isNotEmpty()) {
                params["dimensions"] = StringUtil.toString(dimensions)
            }
            return params
        }

        @JvmStatic
        fun populateMetricsParams(
            metrics: Map<String, Double>,
            params: MutableMap<String, String> = mutableMapOf()
        ): Map<String, String> {
            // Metrics are stored under the key "values", not "metrics".
            if (metrics.isNotEmpty()) {
                params["values"] = StringUtil.toString(metrics)
            }
            return params
        }

        @JvmStatic
        fun populateScreenNameParams(
            screenName: String?,
            params: MutableMap<String, String> = mutableMapOf()
        ): Map<String, String> {
            // Writes the same screen name under two keys: "Home" gives page=Home and route=Home. A
            // null name leaves existing entries as they are.
            screenName?.let {
                params["page"] = it
                params["route"] = it
            }
            return params
        }

        @JvmStatic
        fun populateEventNameParams(
            eventName: String?,
            params: MutableMap<String, String> = mutableMapOf()
        ): Map<String, String> {
            // A null event name leaves any existing "name" entry untouched.
            eventName?.let {
                params["name"] = it
            }
            return params
        }

    }
}
