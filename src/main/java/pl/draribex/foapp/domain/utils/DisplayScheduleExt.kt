package pl.draribex.foapp.domain.utils

import pl.draribex.foapp.domain.model.DisplaySchedule

/**
 * Extension function which returns first schedule object with
 * matching type.
 *
 * @param scheduleType schedule type
 * @return schedule object
 */
fun List<DisplaySchedule>.getScheduleByType(scheduleType: String): DisplaySchedule? {
    // Returns the first match in list order, or null if there is none or the list is empty.
    forEach {
        if (it.type == scheduleType) return it
    }
    return null
}
