/*
 * Base dialog fragment that reads its typed ViewConfig from the fragment arguments during
 * onCreate.
 */
package pl.prilatro.obvolor.portal.core

import android.os.Bundle
import androidx.fragment.app.DialogFragment

open class CoreDialogFragment<VC : ViewConfig> : DialogFragment() {

    /**
     * Reading this before onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var viewConfig: VC

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewConfig = CoreFragmentDelegate.getViewConfigFromArguments(arguments)
    }

    companion object {
        /**
         * Stores the config under the same key that CoreFragmentDelegate reads back.
         */
        fun createConfigArgs(viewConfig: ViewConfig): Bundle {
            val args = Bundle()
            args.putParcelable(ViewConfig.EXTRA_CONFIG_KEY, viewConfig)
            return args
        }
    }
}
