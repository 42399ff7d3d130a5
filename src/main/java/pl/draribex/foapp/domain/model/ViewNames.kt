/*
 * Names of views as string constants, each equal to its own name.
 */
package pl.draribex.foapp.domain.model

object ViewNames {
    const val BLOCKED_ACCOUNT = "BLOCKED_ACCOUNT"
    const val EDIT_PROFILE = "EDIT_PROFILE"
    const val MANAGE_PROFILES = "MANAGE_PROFILES"
    const val MAIN = "MAIN"
}
