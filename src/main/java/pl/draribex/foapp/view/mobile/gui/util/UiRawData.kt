/*
 * A sealed hierarchy of immutable data classes, each holding the raw values (strings, ints, lists,
 * ZonedDateTime or a Long timestamp) for one kind of UI text. Because the class is sealed, a when
 * over UiRawData can be exhaustive, and every variant gets generated equals, hashCode and copy.
 */
package pl.draribex.foapp.view.mobile.gui.util

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

sealed class UiRawData {
    data class Text(val data: String) : UiRawData()

    /**
     * showSecs defaults to true, so Duration(90) equals Duration(90, true) but not Duration(90,
     * false).
     */
    data class Duration(val duration: Int, val showSecs: Boolean = true) : UiRawData()

    data class Year(val year: Int) : UiRawData()

    data class Rating(val rating: Int) : UiRawData()

    data class Episode(val episodeNo: Int) : UiRawData()

    data class Season(val seasonNo: Int) : UiRawData()

    data class SeasonAndEpisode(val seasonNo: Int, val episodeNo: Int) : UiRawData()

    /**
     * useSingleGenre defaults to false; nothing here checks that genres is non-empty.
     */
    data class Genre(
        val genres: List<String>,
        val useSingleGenre: Boolean = false
    ) : UiRawData()

    data class Period(val start: ZonedDateTime, val till: ZonedDateTime) : UiRawData()

    data class Time(val time: ZonedDateTime) : UiRawData()

    data class LongStartTime(val time: ZonedDateTime) : UiRawData()

    /**
     * Holds a raw Long rather than a ZonedDateTime, unlike Time and LongStartTime.
     */
    data class ChatMessageTime(val timestamp: Long) : UiRawData()

    data class EpgHorizontalListItemText(
        val title: String,
        val day: String,
        val from: ZonedDateTime,
        val to: ZonedDateTime
    ) : UiRawData()

    data class Qualities(val qualities: List<String>) : UiRawData()

    data class AgeRestriction(val ageRestriction: Int) : UiRawData()

    data class CountryOfOrigin(val countries: List<String>) : UiRawData()

    /**
     * Nests three other variants, so equality compares their fields too.
     */
    data class DetailSubtitle(
        val year: UiRawData.Year,
        val rating: UiRawData.Rating,
        val countryOfOrigin: UiRawData.CountryOfOrigin
    ) : UiRawData()

    data class Category(val category: String) : UiRawData()

    data class Price(val price: Int) : UiRawData()

    data class SearchSectionWithCount(
        val count: Int,
        val sectionName: String
    ) : UiRawData()

    data class Link(val url: String, val description: String) : UiRawData()

    /**
     * The formatter may be null; the constructor accepts null.
     */
    data class EpgProgrammeStartTime(
        val startTime: ZonedDateTime,
        val formatter: DateTimeFormatter?
    ) : UiRawData()
}
