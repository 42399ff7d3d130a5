/*
 * Fetches the PlaybackViewModel through Koin's getSharedViewModel, so it lives in the host
 * activity's store and fragments of that activity share one instance.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import pl.draribex.foapp.view.mobile.gui.screen.playback.PlaybackViewModel

class PlaybackViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * Returned as ViewModel, so callers cast to PlaybackViewModel. A null qualifier selects the
     * unqualified definition, and a non-null parameters function supplies constructor arguments.
     */
    override fun invoke(): ViewModel =
        fragment.getSharedViewModel(
            qualifier,
            PlaybackViewModel::class,
            parameters
        )
}
