/*
 * Turns raw values such as epoch timestamps, durations, cent prices, episode numbers and string
 * lists into display text for the mobile UI. Missing or non-positive values usually yield an empty
 * string so callers can drop them. createMetaData maps each UiRawData variant to its formatter and
 * joins the non-empty results with " | " through internalCreateMetaData, while concat formats each
 * item separately and joins them with a chosen separator. Localised labels come from ResProvider
 * string resources and date and time text from DateUtils. The object holds no mutable state.
 */
package pl.draribex.foapp.view.mobile.gui.util

import android.content.res.Resources
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.text.Normalizer
import java.util.Date
import java.util.concurrent.TimeUnit
import pl.draribex.foapp.app.ResProvider
import pl.draribex.foapp.view.mobile.R

object UiDataFormatter {

    /**
     * Computed once on first access from TimeUnit: 24 hours per day, 86400 seconds per day, 3600
     * per hour and 60 per minute.
     */
    val HOURS_IN_DAY by lazy { TimeUnit.DAYS.toHours(1) }
    val SECONDS_IN_DAY by lazy { TimeUnit.DAYS.toSeconds(1) }
    val SECONDS_IN_HOUR by lazy { TimeUnit.HOURS.toSeconds(1) }
    val SECONDS_IN_MINUTE by lazy { TimeUnit.MINUTES.toSeconds(1) }
    const val SEPARATOR = "|"
    const val PRICE_FORMATTER_TEMPLATE = "€%.2f"

    fun createChateMessageTime(timestamp: Long) : String {
        // The timestamp is read as epoch seconds, and zero or negative values give an empty string
        // instead of a 1970 time.
        return if(timestamp > 0){
            DateUtils.toHourDate(Instant.ofEpochSecond(timestamp))
        }else {
            return ""
        }
    }

    fun createSeasonAndEpisodeText(resources: Resources?, seasonNo: Int, episodeNo: Int) : String {

        // Returns empty if resources is null or either number is not positive, so a partial
        // "season/episode" label is never shown.
        if(resources == null){
            return ""
        }

        if(episodeNo <= 0){
            return ""
        }

        if(seasonNo <= 0){
            return ""
        }

        return ResProvider.getString(R.string.season_and_episode_no, seasonNo, episodeNo)
    }

    fun createSeasonText(resources: Resources?, seasonNo: Int): String {

        if(resources == null){
             return ""
        }

        if(seasonNo <= 0){
            return ""
        }

        return ResProvider.getString(R.string.season_number, seasonNo)
    }

    fun createEpisodeText(episodeNo: Int): String {

        if(episodeNo <= 0){
            return ""
        }

        return ResProvider.getString(R.string.episode_number, episodeNo)
    }

    fun createGenreText(genres: List<String>, useSingleGenre: Boolean): String {

        if (genres.isEmpty()) {
            return ""
        }

        // When useSingleGenre is set only the first genre is shown, otherwise all genres are
        // listed.
        return if (useSingleGenre) {
            genres.first()
        } else {
            genres.joinToString(", ")
        }
    }

    fun createDurationText(timeInSec: Long, showSecs: Boolean): String {
        var timeText = ""
        // Hours are not wrapped at a day, so 90000 s gives 25 hours, and minutes wrap at 60; for
        // 3725 s this gives hours 1, minutes 62 % 60 = 2 and seconds 5.
        val hours = timeInSec / SECONDS_IN_HOUR
        val minutes = timeInSec / SECONDS_IN_MINUTE % SECONDS_IN_MINUTE
        val seconds = timeInSec %60

        // Each part is added only when positive. If hours are 0 the minutes text still starts with
        // a space, which the final trim removes; for example, 3725 s without showSecs gives the
        // hours text, a space and the minutes text.
        if(hours > 0){
            // removePrefix strips a single leading '0' from the formatted hours text.
            timeText += ResProvider.getString(R.string.formatted_time_hours, hours).removePrefix("0")
        }

        if(minutes > 0){
           timeText += " "+ ResProvider.getString(R.string.formatted_time_mins, minutes)
        }
        if(showSecs && seconds > 0){
            timeText += " " + ResProvider.getString(R.string.formatted_time_secs, seconds)
        }

        return timeText.trim()
    }

    fun createLink(url: String, description: String): String {

        return "<a href='$url'>$description</a>"
    }

    fun createYearText(year: Int)= if (year > 0) {
        year.toString()
    } else {
        ""
    }

    fun createRatingText(rating: Int)= if (rating > 0) {
        "$rating+"
    } else {
        ""
    }

    fun createCategoryText(category: String) = category

    fun createTimeText(time: ZonedDateTime) = DateUtils.toShortTime(time)

    fun createSectionSearchNameWithCount(sectionName: String, count: Int) = "$sectionName ($count)"

    /**
     * Passing a null Locale to String.format applies no localisation, so the decimal separator is
     * always '.'.
     */
    fun createPriceText(price: Double, format: String) = String.format(null, format, price)

    // The price is given in cents
    fun createPriceText(price: Int) = String.format(null, PRICE_FORMATTER_TEMPLATE, price.toDouble() / 100)

    fun createAgeRestrictionText(ageRestriction: Int) = "$ageRestriction+"

    fun createCountryOfOriginText(countries: List<String>) = countries.joinToString("/")

    fun createQualitiesText(qualities: List<String>): String {
        if (qualities.isEmpty()) {
            return ""
        }

        return qualities.joinToString(", ")
    }

    fun createPeriodText(start: ZonedDateTime, till: ZonedDateTime) = DateUtils.toPeriodOfTime(start, till)

    fun createShortDateWithTime(time: ZonedDateTime) = DateUtils.toShortDateWithTime(time)

    /**
     * A null formatter gives an empty string rather than a default format.
     */
    fun createShortDateWithTime(time: ZonedDateTime, formatter: DateTimeFormatter?) =  formatter?.let { DateUtils.toShortDateWithTime(time, formatter) } ?: ""

    fun createEpgHorizontalListItemText(title: String, day: String, from: ZonedDateTime, to: ZonedDateTime) = "$day ${createTimeText(from)} - ${createTimeText(to)}\n$title"

    /**
     * Each part goes through concat and so back through createMetaData on its own. Empty year,
     * rating or country text is left out instead of leaving a stray separator.
     */
    fun createDetailSubtitleText(resources: Resources?, year: UiRawData.Year, rating: UiRawData.Rating, countryOfOrigin: UiRawData.CountryOfOrigin): String {
        return concat(
            resources,
            " $SEPARATOR ", year, rating, countryOfOrigin
        )
    }

    fun createMetaData(resources: Resources?, vararg rawData: UiRawData): String {
        // Each slot starts empty and is filled at the same index as its input, so output order
        // follows argument order.
        val metaData = Array(rawData.size) { "" }

        rawData.forEachIndexed { index, it ->
            metaData[index] = when (it) {
                is UiRawData.Text -> it.data
                is UiRawData.Duration -> createDurationText(it.duration.toLong(), it.showSecs)
                is UiRawData.Year -> createYearText(it.year)
                is UiRawData.Rating -> createRatingText(it.rating)
                is UiRawData.Category -> createCategoryText(it.category)
                is UiRawData.Time -> createTimeText(it.time)
                is UiRawData.LongStartTime -> createShortDateWithTime(it.time)
                is UiRawData.SearchSectionWithCount -> createSectionSearchNameWithCount(it.sectionName, it.count)
                is UiRawData.Price -> createPriceText(it.price)
                is UiRawData.ChatMessageTime -> createChateMessageTime(it.timestamp)
                is UiRawData.AgeRestriction -> createAgeRestrictionText(it.ageRestriction)
                is UiRawData.CountryOfOrigin -> createCountryOfOriginText(it.countries)
                is UiRawData.Qualities -> createQualitiesText(it.qualities)
                is UiRawData.Period -> createPeriodText(it.start, it.till)
                is UiRawData.EpgHorizontalListItemText -> createEpgHorizontalListItemText(it.title, it.day, it.from, it.to)
                is UiRawData.DetailSubtitle -> createDetailSubtitleText(resources, it.year, it.rating, it.countryOfOrigin)
                is UiRawData.Episode -> createEpisodeText(it.episodeNo)
                is UiRawData.Season -> createSeasonText(resources,it.seasonNo)
                is UiRawData.SeasonAndEpisode -> createSeasonAndEpisodeText(resources, it.seasonNo, it.episodeNo)
                is UiRawData.Genre -> createGenreText(it.genres, it.useSingleGenre)
                is UiRawData.EpgProgrammeStartTime -> createShortDateWithTime(it.startTime, it.formatter)
                is UiRawData.Link -> createLink(it.url, it.description)
            }
        }

        return internalCreateMetaData(metaData)
    }

    // Joins the non-empty parts, separated by " | "
    fun internalCreateMetaData(metaData: Array<String>): String {
        // Every non-empty part is followed by " | ", so the trailing three characters are cut off
        // at the end; ["2020", "", "12+"] builds "2020 | 12+ | " and returns "2020 | 12+".
        var result = ""

        metaData.forEach {
            if (it.isNotEmpty()) {
                result += "$it $SEPARATOR "
            }
        }

        return if (result.isNotEmpty()) {
            result.substring(0, result.length - 3)
        } else {
            ""
        }
    }

    /**
     * Pads to two digits, so 5 becomes "05", which the yyyy-MM-dd pattern below requires.
     */
    fun numberFormat(number: Int) = String.format("%02d", number)

    /**
     * This overload uses the same " | " separator as internalCreateMetaData.
     */
    fun concat(resources: Resources?, vararg uiRawData: UiRawData) = concat(resources, " $SEPARATOR ", *uiRawData)

    fun concat(resources: Resources?, separator: String, vararg uiRawData: UiRawData): String {

        // Items are formatted one by one, empty results are dropped, and the rest are joined, so
        // the separator never appears twice in a row.
        return uiRawData.mapNotNull { uiRawData ->
             createMetaData(resources, uiRawData).takeIf { it.isNotEmpty()}

        }.joinToString(separator = separator)
    }

    fun createDate(date: ZonedDateTime?): String {
        return date?.run { DateUtils.toFullDate(this) } ?: ""
    }

    fun createFullDate(
        date: Date?
    ): String {
        return date?.run { DateUtils.getFullDate(this) } ?: ""
    }

    fun createFullDate(year: Int, month: Int, day: Int): LocalDate {
        val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // Out-of-range fields such as month 13 make parse throw a DateTimeParseException rather
        // than return a value.
        return LocalDate.parse("$year-${numberFormat(month)}-${numberFormat(day)}", dateTimeFormatter)
    }

    fun createDate(time: LocalDateTime): String {
        return DateUtils.toFullDate(time)
    }

    fun createDate(time: LocalDate): String {
        return DateUtils.toFullDate(time)
    }

    fun createDateYearMonthDay(time: LocalDateTime): String = DateUtils.toFullDateYearMonthDay(time)

    fun createAvailabilityTillDate(resources: Resources?, till: LocalDateTime): String {
        return ""
    }

    fun createFullDateWithHour(time: LocalDateTime) = DateUtils.toFullDateWithHour(time)

    fun createSinceDate(resources: Resources?, since: LocalDateTime) = ""

    fun createTillDate(resources: Resources?, till: LocalDateTime) = ""

    fun normaliztext(text: String): String {
        // NFD splits accented letters into a base letter plus combining marks, which the regex
        // then removes, so "é" becomes "e". Letters with no decomposition, such as "ł", stay
        // unchanged.
        val temp = Normalizer.normalize(text, Normalizer.Form.NFD)
        val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        return pattern.replace(temp, "")
    }

}
