/*
 * Answers Koin requests for ShowOfflineViewDelegate with a LegacyShowOfflineViewDelegateImpl whose
 * context argument is resolved from the calling scope; callers receive only the interface type.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.view.mobile.gui.navigation.ShowOfflineViewDelegate
import pl.prilatro.obvolor.portal.navigation.LegacyShowOfflineViewDelegateImpl

object ShowOfflineViewDelegateFactory : (Scope, ParametersHolder) -> ShowOfflineViewDelegate {
    override fun invoke(scope: Scope, params: ParametersHolder): ShowOfflineViewDelegate = with(scope) {
        LegacyShowOfflineViewDelegateImpl(context = get())
    }
}
