/*
 * Returns isSoon of the schedule the helper picks for this product, or false when the helper
 * returns null.
 */
package pl.prilatro.obvolor.portal.utils.ext

import pl.prilatro.obvolor.portal.models.Product
import pl.prilatro.obvolor.portal.utils.ScheduleHelper

fun Product.isScheduledSoon(scheduleHelper: ScheduleHelper): Boolean {
    return scheduleHelper.currentDisplaySchedulesOrFirstNext(this)?.isSoon() ?: false
}
