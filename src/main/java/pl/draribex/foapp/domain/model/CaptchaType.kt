/*
 * The four captcha kinds, with the same names as the CaptchaTypePojo constants.
 */
package pl.draribex.foapp.domain.model

enum class CaptchaType {
    REGISTER,
    CONTACT,
    PASSWORD,
    RESET_PASSWORD
}
