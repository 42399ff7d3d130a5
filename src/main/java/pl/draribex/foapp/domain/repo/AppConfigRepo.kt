/*
 * Read-only flags that say whether exit, login and logout are allowed.
 */
package pl.draribex.foapp.domain.repo

interface AppConfigRepo {
    val exitPermission: Boolean
    val loginPermission: Boolean
    val logoutPermission: Boolean
}
