/*
 * Maps each domain CaptchaType to the CaptchaTypePojo constant of the same name for the service
 * layer, with no reverse mapping here.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.user

import pl.draribex.foapp.data.source.ixdador.service.pojo.CaptchaTypePojo
import pl.draribex.foapp.domain.model.CaptchaType

fun CaptchaType.toPojo(): CaptchaTypePojo =
    when (this) {
        CaptchaType.REGISTER -> CaptchaTypePojo.REGISTER
        CaptchaType.CONTACT -> CaptchaTypePojo.CONTACT
        CaptchaType.PASSWORD -> CaptchaTypePojo.PASSWORD
        CaptchaType.RESET_PASSWORD -> CaptchaTypePojo.RESET_PASSWORD
    }
