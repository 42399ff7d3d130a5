package pl.draribex.foapp.data.source.ixdador.service.pojo.payment

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo

/**
 * Every property defaults to null, so any key may be absent.
 */
@JsonClass(generateAdapter = true)
data class PaymentPojo(
    val id: Long? = null,
    val createdAt: ZonedDateTime? = null,
    val since: ZonedDateTime? = null,
    val till: ZonedDateTime? = null,
    val price: Int? = null,
    val channel: String? = null,
    val status: String? = null,
    val product: IxdaDorItemPojo? = null,
    val active: Boolean? = null
)
