/*
 * Reports initialization as either the single Success object or an Error carrying its Throwable.
 */
package pl.prilatro.obvolor.portal.models

sealed class InitializationResult {
  object Success : InitializationResult()
  data class Error(val throwable: Throwable) : InitializationResult()
}
