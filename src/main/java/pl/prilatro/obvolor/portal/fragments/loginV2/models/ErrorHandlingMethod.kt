/*
 * Lists the two outcomes a login error can lead to; a toast also carries a view name.
 */
package pl.prilatro.obvolor.portal.fragments.loginV2.models

internal sealed interface ErrorHandlingMethod {

    class ShowToast(val errorMessage: String, val viewName: String) : ErrorHandlingMethod

    class ShowError(val errorMessage: String) : ErrorHandlingMethod
}
