/*
 * Builds an AdultPin domain value from its service response; Nothing marks that no entity form
 * exists.
 */
package pl.draribex.foapp.data.source.ixdador.converter.ixdador.user

import pl.draribex.foapp.data.source.ixdador.converter.Converter
import pl.draribex.foapp.data.source.ixdador.service.pojo.AdultPinPojo
import pl.draribex.foapp.domain.model.AdultPin

object pinAdultConverter : Converter<AdultPin, Nothing, AdultPinPojo> {
    /**
     * A missing subscriber password becomes an empty string.
     */
    override fun pojoToDomain(pojoModel: AdultPinPojo): AdultPin = AdultPin(
        pin = pojoModel.pin,
        subscriberPassword = pojoModel.subscriberPassword.orEmpty()
    )
}
