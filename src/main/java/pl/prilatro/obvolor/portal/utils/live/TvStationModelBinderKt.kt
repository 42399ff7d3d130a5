@file:JvmName("TvStationModelBinderKt")

package pl.prilatro.obvolor.portal.utils.live

import com.google.common.collect.Range
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.utils.atEndOfDay
import pl.draribex.foapp.domain.utils.atStartOfDay

/**
 * @return Range of epoch milliseconds
 */
fun getCurrentDayRange(dateOfBinding: ZonedDateTime): Range<Long> = Range.closed(
    dateOfBinding.atStartOfDay().toInstant().toEpochMilli(),
    dateOfBinding.atEndOfDay().toInstant().toEpochMilli()
)
