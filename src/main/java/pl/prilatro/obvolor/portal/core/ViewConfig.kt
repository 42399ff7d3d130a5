/*
 * Open Parcelable base for fragment configs, kept in argument bundles under EXTRA_CONFIG_KEY.
 */
package pl.prilatro.obvolor.portal.core

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class ViewConfig : Parcelable {

    companion object {
        const val EXTRA_CONFIG_KEY = "EXTRA_CONFIG"
    }
}
