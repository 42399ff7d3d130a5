/*
 * Maps each social login provider to its uppercase string code.
 */
package pl.draribex.foapp.domain.model

enum class SocialLoginType(val type: String) {
    Facebook("FACEBOOK"),
    Google("GOOGLE")
}
