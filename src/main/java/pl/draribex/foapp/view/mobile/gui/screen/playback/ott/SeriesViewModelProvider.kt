/*
 * Fetches the SeriesViewModel through Koin's getSharedViewModel, so it lives in the host
 * activity's store and fragments of that activity share one instance.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import pl.draribex.foapp.view.mobile.gui.screen.playback.ott.series.viewmodel.SeriesViewModel

class SeriesViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    /**
     * Returned as ViewModel, so callers cast to SeriesViewModel. The qualifier selects the Koin
     * definition, and non-null parameters supply constructor arguments.
     */
    override fun invoke(): ViewModel =
        fragment.getSharedViewModel(
            qualifier,
            SeriesViewModel::class,
            parameters
        )
}
