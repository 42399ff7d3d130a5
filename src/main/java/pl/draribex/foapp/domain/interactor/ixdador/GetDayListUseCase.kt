/*
 * Builds a window of days centred on a start date, with each day spanning its start to its end,
 * and emits it once as one list before completing.
 */
package pl.draribex.foapp.domain.interactor.ixdador

import io.reactivex.Observable
import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.model.Day
import pl.draribex.foapp.domain.utils.atEndOfDay
import pl.draribex.foapp.domain.utils.atStartOfDay

class GetDayListUseCase {

    operator fun invoke(startDay: ZonedDateTime, daysBefor: Int): Observable<List<Day>> {
        return Observable.create {
            val list = ArrayList<Day>()
            // With daysBefor=2 this covers offsets -2..2, five days; a negative value gives an
            // empty range and an empty list.
            for (i in -daysBefor..daysBefor) {
                val newDay = startDay.plusDays(i.toLong())
                list.add(Day(newDay.atStartOfDay(), newDay.atEndOfDay()))
            }

            it.onNext(list)
            it.onComplete()
        }
    }

}
