/*
 * Extracts a fragment's ViewConfig from its argument bundle, with an empty config as fallback.
 */
package pl.prilatro.obvolor.portal.core

import android.os.Bundle

object CoreFragmentDelegate {

    fun <VC : ViewConfig> getViewConfigFromArguments(arguments: Bundle?): VC {
        val viewConfig: VC? = arguments?.getParcelable(ViewConfig.EXTRA_CONFIG_KEY)
        // Null arguments or a missing key both give the default.
        return viewConfig ?: getDefaultViewConfig()
    }

    fun <VC : ViewConfig> getDefaultViewConfig(): VC {
        return EmptyViewConfig() as VC
    }
}
