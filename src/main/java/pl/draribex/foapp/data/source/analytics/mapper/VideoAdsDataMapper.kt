/*
 * Maps VideoAdParameters to an analytics parameter map holding the ad type, its position in the ad
 * block and any ad error, with each value passed through addTextToMap into a new mutable map.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.analytics.parameters.VideoAdParameters

object VideoAdsDataMapper {

    const val AD_TYPE = "param_ad_type"
    const val AD_POSITION_IN_BLOCK = "param_ad_position"
    const val AD_ERROR = "param_ad_error"

    fun VideoAdParameters.toMap() = mutableMapOf<String, Any>().apply {
        addTextToMap(AD_TYPE, adType, this)
        addTextToMap(AD_POSITION_IN_BLOCK, adPositionInBlock, this)
        addTextToMap(AD_ERROR, adError, this)
    }
}
