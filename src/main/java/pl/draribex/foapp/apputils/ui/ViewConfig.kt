/*
 * Parcelable base for screen configuration, written into a Bundle under EXTRA_CONFIG_KEY.
 * deserialize casts the stored value to the requested subtype and throws IllegalStateException
 * when the key is absent.
 */
package pl.draribex.foapp.apputils.ui

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
open class ViewConfig : Parcelable {
    fun parcelize(bundle: Bundle = Bundle()) = bundle.apply {
        putParcelable(EXTRA_CONFIG_KEY, this@ViewConfig)
    }

    companion object {
        const val EXTRA_CONFIG_KEY = "EXTRA_CONFIG"

        fun <VC : ViewConfig> deserialize(bundle: Bundle): VC {
            @Suppress("DEPRECATION")
            return (
                bundle.getParcelable(EXTRA_CONFIG_KEY)
                    ?: throw IllegalStateException("Missing view config in ${Companion::class.simpleName}")
            )
        }
    }
}
