/*
 * Offers a lazily created SectionHeroFragmentViewModel to any ViewModelStoreOwner through Koin.
 */
package pl.prilatro.obvolor.portal.fragments.hero

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolved on first read and then cached; getViewModel ties the instance to this owner's
 * ViewModelStore, so it survives configuration changes.
 */
fun ViewModelStoreOwner.SectionHeroViewModelLazy(qualifier: Qualifier? = null, parameters: (() -> ParametersHolder)? = null) = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    getViewModel<SectionHeroFragmentViewModel>(qualifier, parameters)
}
