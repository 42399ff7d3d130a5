/*
 * Offers a lazily resolved EndPerformanceTimerUseCase to any ComponentCallbacks, fetched from
 * Koin's default scope on first read.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.draribex.foapp.domain.interactor.analytics.EndPerformanceTimerUseCase

/**
 * SYNCHRONIZED makes concurrent first reads resolve the instance once, and later reads return the
 * cached one.
 */
fun ComponentCallbacks.EndPerformanceTimerLazy(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
) = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDefaultScope().get<EndPerformanceTimerUseCase>(qualifier, parameters) }
