/*
 * Supplies a GetBasicLoginRequestBuilder to Koin by combining the Android Context from the Koin
 * application with an AndroidUtils instance from the scope.
 */
package pl.draribex.foapp.appstructure.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pl.draribex.foapp.appstructure.domain.login.GetBasicLoginRequestBuilder
import pl.prilatro.obvolor.portal.utils.AndroidUtils

fun GetBasicLoginRequestBuilderFactory(
    scope: Scope,
    parametersHolder: ParametersHolder
): GetBasicLoginRequestBuilder {
    // androidContext() throws if Koin was started without an Android context registered.
    return GetBasicLoginRequestBuilder(
        scope.androidContext(),
        scope.get(AndroidUtils::class, null, null)
    )
}
