/*
 * Obtains the PlaybackControlsViewModel through Koin's getSharedViewModel, which keeps it in the
 * host activity's store rather than the fragment's own. Every fragment in that activity that uses
 * this provider therefore shares one instance.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.PlaybackControlsViewModel

class PlaybackControlsViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * Returned as ViewModel, so callers cast to PlaybackControlsViewModel. The qualifier picks the
     * Koin definition, and parameters, when non-null, supply its constructor arguments.
     */
    override fun invoke(): ViewModel =
        fragment.getSharedViewModel(
            qualifier,
            PlaybackControlsViewModel::class,
            parameters
        )
}
