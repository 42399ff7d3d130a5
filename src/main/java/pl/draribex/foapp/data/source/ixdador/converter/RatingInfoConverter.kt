/*
 * Builds the domain RatingInfo from a rating settings response object.
 */
package pl.draribex.foapp.data.source.ixdador.converter

import pl.draribex.foapp.data.source.ixdador.service.pojo.apiinfo.RatingInfoPojo
import pl.draribex.foapp.domain.model.apiinfo.RatingInfo
import pl.draribex.foapp.domain.model.rating.RatingPresentationType

object RatingInfoConverter : Converter<RatingInfo, Nothing, RatingInfoPojo> {

    override fun pojoToDomain(pojoModel: RatingInfoPojo): RatingInfo {
        // A missing active flag means inactive; the presentation type is handed to
        // RatingPresentationType.from unchanged and the text box timing is copied as is.
        return RatingInfo(
            active = pojoModel.active ?: false,
            ratingPresentationType = pojoModel.presentationType.let { RatingPresentationType.from(it) },
            textBoxTimingSeconds = pojoModel.textBoxTiming
        )
    }
}
