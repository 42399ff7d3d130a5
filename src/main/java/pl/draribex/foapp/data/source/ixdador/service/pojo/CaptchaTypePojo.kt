package pl.draribex.foapp.data.source.ixdador.service.pojo

/**
 * Sent by name as the captcha path segment.
 */
enum class CaptchaTypePojo {
    REGISTER,
    CONTACT,
    PASSWORD,
    RESET_PASSWORD
}
