/*
 * Wraps the single service field of ServiceParameters into an analytics parameter map under the
 * param_service key.
 */
package pl.draribex.foapp.data.source.analytics.mapper

import pl.draribex.foapp.data.source.utils.addTextToMap
import pl.draribex.foapp.domain.model.analytics.parameters.ServiceParameters

object ServiceDataMapper {

    const val SERVICE_PARAM = "param_service"

    fun ServiceParameters.toMap() = mutableMapOf<String, Any>().apply {
        addTextToMap(SERVICE_PARAM, service, this)
    }
}
