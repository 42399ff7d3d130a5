/*
 * Builds an OttPlaybackViewModel through Koin in the store of the given ViewModelStoreOwner, so
 * repeated calls for one owner get back the instance already held there.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class OttPlaybackViewModelProvider(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * The result is typed as ViewModel, so callers cast it. A null qualifier selects the
     * unqualified Koin definition, and a non-null parameters function supplies constructor
     * arguments.
     */
    override fun invoke(): ViewModel =
        owner.getViewModel(
            qualifier,
            OttPlaybackViewModel::class,
            parameters
        )
}
