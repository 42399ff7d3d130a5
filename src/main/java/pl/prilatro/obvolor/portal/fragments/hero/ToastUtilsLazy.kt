/*
 * Offers a lazily resolved ToastUtils to any ComponentCallbacks from Koin's default scope.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import pl.prilatro.obvolor.portal.utils.ToastUtils

/**
 * Nothing is looked up until the first read, and the result is then cached for this delegate.
 */
fun ComponentCallbacks.ToastUtilsLazy(
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null
) = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getDefaultScope().get<ToastUtils>(qualifier, parameters) }
