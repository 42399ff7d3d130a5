/*
 * Offers a lazily resolved StartPerformanceTimerUseCase to any ComponentCallbacks, fetched from
 * Koin's default scope on first read.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.draribex.foapp.domain.interactor.analytics.StartPerformanceTimerUseCase

/**
 * Qualifier and parameters go straight to Koin; SYNCHRONIZED resolves the instance once even when
 * first reads happen at the same time.
 */
fun ComponentCallbacks.StartPerformanceTimerLazy(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
) = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDefaultScope().get<StartPerformanceTimerUseCase>(qualifier, parameters) }
