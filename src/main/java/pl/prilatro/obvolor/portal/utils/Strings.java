/*
 * Supplies the app's text and date formatting, used both statically and through a singleton bean.
 * The static helpers normalize, compare and join strings, strip HTML, prefix error messages with
 * API error ids, and work out offline viewing windows from play, download and license times. The
 * instance methods read localized strings through the root App context or ResProvider to build
 * durations, ordinal day suffixes, payment dates and episode titles. setup() runs after injection
 * and stores the bean in the static instance, so get() returns null until then. Local times come
 * from TimeProvider.instance.
 */
package pl.prilatro.obvolor.portal.utils;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.arch.core.util.Function;

import com.google.common.base.Joiner;

import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.ColorRes;
import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import pl.draribex.foapp.app.ResProvider;
import pl.prilatro.obvolor.portal.App;
import pl.prilatro.obvolor.portal.R;
import pl.prilatro.obvolor.portal.managers.LoginManager;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.models.Product;
import pl.prilatro.obvolor.portal.network.ixdador.ApiException;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class Strings {
    /**
     * Day.month hour:minute with no year; shared by the offline availability, expiration and
     * started-at texts.
     */
    public static final DateTimeFormatter offlineAvailDate = DateTimeFormatter.ofPattern("dd.MM HH:mm");
    public static final String LANG_ENG_ISO3 = "eng";
    public static final String LITHUANIAN = "lt";
    /**
     * Assigned only in setup(), so it stays null until the bean has been initialized.
     */
    public static Strings instance;
    @ColorRes(R.color.accent)
    public int accentColor;
    @Bean
    public TimeProvider timeProvider;
    @Bean
    public LoginManager loginManager;

    public static final DateTimeFormatter FALLBACK_DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    public static final DateTimeFormatter FORMAT_TV_PLAY_SINCE_TILL = DateTimeFormatter.ofPattern("MMM dd' · 'HH:mm");
    public static final DateTimeFormatter DAY_DATE = DateTimeFormatter.ofPattern("EEE\ndd.MM.yy");
    public static final DateTimeFormatter DAY_DATE_LT = DateTimeFormatter.ofPattern("EEE\nyy.MM.dd");
    public static final DateTimeFormatter DAY_NAME = DateTimeFormatter.ofPattern("EEEE");
    public static final DateTimeFormatter DAY_NAME_WITH_NUMBER = DateTimeFormatter.ofPattern("EEE dd");

    @RootContext
    public App context;

    @Nullable
    public static Strings get() {
        return instance;
    }

    public static String normalize(String in) {
        if (in == null) {
            return null;
        }
        String noDias = StringUtils.stripAccents(in.toLowerCase().trim()).trim();
        return noDias.toLowerCase().replace('\u0142', 'l');
    }

    /**
     * Null or empty input is returned unchanged; otherwise Jsoup keeps only the visible text, so
     * "<b>a</b> &amp; b" becomes "a & b".
     */
    public static String unhtml(String in) {
        return TextUtils.isEmpty(in) ? in : Jsoup.parse(in).text();
    }

    public static Spanned fromHtml(String in) {
        return in == null ? null : Html.fromHtml(in);
    }

    public static int compare(String s1, String s2) {
        return compare(s1, s2, true);
    }

    /**
     * The same reference, including two nulls, gives 0. With nullGreater true a null s1 returns
     * -1, so nulls sort before other values; false puts them after.
     */
    public static int compare(String s1, String s2, boolean nullGreater) {
        if (s1 == s2) {
            return 0;
        }
        if (s1 == null) {
            return nullGreater ? -1 : 1;
        }
        if (s2 == null) {
            return nullGreater ? 1 : -1;
        }
        return s1.compareTo(s2);
    }

    /**
     * Trims first. A single character is uppercased; longer text gets an uppercase first character
     * and a lowercase rest, so " hELLO " gives "Hello". Empty text stays empty.
     */
    public static String toFirstLetterUpperCase(String text) {
        if (text == null) return text;
        text = text.trim();
        if (text.length() == 1) {
            text = text.toUpperCase();
        } else if (text.length() >= 2) {
            text = text.substring(0, 1).toUpperCase() + text.substring(1).toLowerCase();
        }
        return text;
    }

    // The first item is used as is; later items are trimmed and skipped when null or empty.
    public static <T> String join(Iterable<? extends T> items, String separator,
                                  Function<? super T, ? extends String> toText) {
        if (items == null) {
            return null;
        }
        Iterator<? extends T> iterator = items.iterator();
        if (iterator == null) {
            return null;
        }
        if (!iterator.hasNext()) {
            return "";
        }
        // A null first item ends the join with "", even when later items exist.
        T first = iterator.next();
        if (first == null) {
            return "";
        }
        if (toText == null) {
            toText = Objects::toString;
        }
        // For example, items ["a", " b ", "", null] with separator "," give "a,b".
        String firstText = toText.apply(first);
        if (!iterator.hasNext()) {
            return firstText;
        }
        if (separator == null) {
            separator = "";
        }
        StringBuilder builder = new StringBuilder(256);
        builder.append(firstText);
        do {
            T item = iterator.next();
            if (item != null) {
                String text = toText.apply(item);
                if (text != null) {
                    String trimmed = text.trim();
                    if (!trimmed.isEmpty()) {
                        builder.append(separator);
                        builder.append(trimmed);
                    }
                }
            }
        } while (iterator.hasNext());
        return builder.toString();
    }

    public static String getAppVersion() {
        return String.format("%s-(%s)", "1.22.5", 370);
    }

    /**
     * "E12" and "Failed" give "[E12] Failed"; a null or empty id leaves the text as it is.
     */
    public static String formatErrorMessage(String errorId, String localizedText) {
        String result;
        if (errorId != null && !errorId.isEmpty()) {
            result = "[" + errorId + "] " + localizedText;
        } else {
            result = localizedText;
        }
        return result;
    }

    /**
     * Only ApiException is inspected. When it has no id, the method recurses into its cause, so
     * the id of a wrapped ApiException is still used. Any other throwable returns defaultError
     * unchanged.
     */
    public static String formatErrorMessage(Throwable error, String defaultError) {
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            String errorId = apiException.getErrorId();
            if (errorId != null) {
                defaultError = formatErrorMessage(errorId, defaultError);
            } else if (apiException.getCause() != null) {
                defaultError = formatErrorMessage(apiException.getCause(), defaultError);
            }
        }
        return defaultError;
    }

    public static String getCurrentLanguage() {
        return LocaleList.getDefault().get(0).getLanguage();
    }

    public static DateTimeFormatter getSinceTillFormat() {
        return FORMAT_TV_PLAY_SINCE_TILL;
    }

    public static String formatTvPlaySince(Instant time) {
        // Gives text like "Mar 05 · 14:30" in local time, capitalizes the first letter and removes
        // every dot, such as one that ends a month abbreviation.
        return time == null ? null : StringUtils.capitalize(FORMAT_TV_PLAY_SINCE_TILL.format(TimeProvider.instance.toLocal(time))).replaceAll("\\.", "");
    }

    public static DateTimeFormatter getDayDateFormat() {
        // Lithuanian puts the year first (yy.MM.dd); every other language uses dd.MM.yy.
        return isLithuanian() ? DAY_DATE_LT : DAY_DATE;
    }

    public static DateTimeFormatter getDayNameFormat() {
        return DAY_NAME;
    }

    public static DateTimeFormatter getDayNameWithNumberFormat() {
        // Pinned to UTC, so instants are shown in UTC rather than local time.
        return DAY_NAME_WITH_NUMBER.withZone(ZoneId.of("UTC"));
    }

    /**
     * Returns null once the viewing window has already ended.
     */
    public static String getOfflineAvailability(OfflineItem download) {
        Instant availabilityDate = getOfflineAvailabilityDate(download);
        if (availabilityDate == null) {
            return null;
        }
        return offlineAvailDate.format(TimeProvider.instance.toLocal(availabilityDate));
    }

    public static Instant getOfflineAvailabilityDate(OfflineItem download) {
        return getOfflineAvailabilityDate(download.getPlayedAt(), download.getCreatedAt(),
                download.getOfflineStartedAvailabilityDuration(), download.getDownloadLicenseDuration());
    }

    /**
     * Unlike the availability text, this formats the end time even when it has passed.
     */
    public static String getOfflineExpiration(OfflineItem download) {
        return offlineAvailDate.format(TimeProvider.instance.toLocal(getOfflineExpiredDate(
                download.getPlayedAt(), download.getCreatedAt(),
                download.getOfflineStartedAvailabilityDuration(), download.getDownloadLicenseDuration()
        )));
    }

    /**
     * The window ends at the earlier of the license end and the play window end. Example: download
     * at T with licenseDur 172800 s gives a license end of T+48h; a play at T+10h with 24
     * availHours ends at T+34h, so T+34h is returned, or null if now is later. With no play, only
     * the license end counts.
     */
    public static Instant getOfflineAvailabilityDate(Instant playedAt, Instant downloadedAt, int availHours,
                                                     int licenseDur) {
        Instant now = Instant.now();
        Instant licenseExpiredAt = downloadedAt.plus(licenseDur, ChronoUnit.SECONDS);
        if (playedAt == null) {
            return now.isAfter(licenseExpiredAt) ? null : licenseExpiredAt;
        }
        Instant availExpiredAt = playedAt.plus(availHours, ChronoUnit.HOURS);
        if (licenseExpiredAt.isBefore(availExpiredAt)) {
            return now.isAfter(licenseExpiredAt) ? null : licenseExpiredAt;
        }
        return now.isAfter(availExpiredAt) ? null : availExpiredAt;
    }

    /**
     * Same choice of end time, but it is not compared with now, so past times are returned too.
     */
    public static Instant getOfflineExpiredDate(Instant playedAt, Instant downloadedAt, int availHours, int licenseDur) {
        Timber.i("offline expired " + playedAt + " " + downloadedAt);
        Instant licenseExpiredAt = downloadedAt.plus(licenseDur, ChronoUnit.SECONDS);
        if (playedAt == null) {
            return licenseExpiredAt;
        }
        Instant availExpiredAt = playedAt.plus(availHours, ChronoUnit.HOURS);
        if (licenseExpiredAt.isBefore(availExpiredAt)) {
            return licenseExpiredAt;
        } else {
            return availExpiredAt;
        }
    }

    /**
     * Counts from the first play rather than the latest one. Returns null when the item was never
     * played or the duration is not positive.
     */
    public static String getOfflineStartedAtAvailability(OfflineItem download) {
        if (download.getFirstPlayedAt() == null || download.getOfflineStartedAvailabilityDuration() <= 0) {
            return null;
        }

        return offlineAvailDate.format(TimeProvider.instance
                .toLocal(download.getFirstPlayedAt()
                        .plus(download.getOfflineStartedAvailabilityDuration(), ChronoUnit.HOURS)));
    }

    public static Boolean isLithuanian() {
        return getCurrentLanguage().equals(LITHUANIAN) ? Boolean.TRUE : Boolean.FALSE;
    }

    /**
     * Spans the whole string with the injected accent color.
     */
    public CharSequence accentColor(String s) {
        if (s == null) return null;
        SpannableStringBuilder sb = new SpannableStringBuilder(s);
        sb.setSpan(new ForegroundColorSpan(accentColor), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Example: 90061 s is 1 day, 1 hour, 1 minute, 1 second. Days, hours and minutes are left out
     * when they are zero, but seconds are always appended, so 3600 s ends with a 0-second part.
     */
    public String formatCounterDurationFromSeconds(int duration) {
        int durationSec = duration % 60;
        int durationMin = (duration / 60) % 60;
        int durationHours = (duration / (60 * 60));
        int durationDays = durationHours / 24;
        durationHours = durationHours % 24;

        StringBuilder builder = new StringBuilder();
        String separator = get(R.string.format_events_counter_separator);

        if (durationDays > 0) {
            builder.append(String.format(get(R.string.format_events_counter_days), durationDays));
            builder.append(separator);
        }

        if (durationHours > 0) {
            builder.append(String.format(get(R.string.format_events_counter_hours), durationHours));
            builder.append(separator);
        }

        if (durationMin > 0) {
            builder.append(String.format(get(R.string.format_events_counter_minutes), durationMin));
            builder.append(separator);
        }
        builder.append(String.format(get(R.string.format_events_counter_seconds), durationSec));

        return builder.toString();
    }

    /**
     * Hours are not wrapped into days. 3725 s uses the h/m/s format with 1, 2, 5; under an hour,
     * only minutes and seconds are given.
     */
    public String formatDurationFromSecondsWithName(int duration) {
        int durationSec = duration % 60;
        int durationMin = (duration / 60) % 60;
        int durationHours = (duration / (60 * 60));

        return durationHours > 0
                ? String.format(get(R.string.format_duration_hms_with_names), durationHours, durationMin, durationSec)
                : String.format(get(R.string.format_duration_no_h_ms_with_names), durationMin, durationSec);
    }

    /**
     * Example: 3725 s gives the hour format with 1 and 2, 125 s gives the minute format with 2,
     * and 45 s gives the second format. The second format gets the whole duration, which is below
     * 60 in that branch.
     */
    public String formatToHoursAndMinutesOrSeconds(int duration) {
        if (duration <= 0) {
            return "";
        }
        int hours = duration / 3600;
        int min = (duration / 60) % 60;
        if (hours > 0)
            return String.format(get(R.string.format_time_h_min), hours, min);
        if (min > 0)
            return String.format(get(R.string.format_time_min), min);
        return String.format(get(R.string.format_time_sec), duration);
    }

    public String formatToHoursAndMinutesOrSecondsLongVariant(int duration) {
        if (duration <= 0) {
            return "";
        }
        int hours = duration / 3600;
        int min = (duration / 60) % 60;
        if (hours > 0)
            return String.format(get(R.string.format_time_h_min_long), hours, min);
        if (min > 0)
            return String.format(get(R.string.format_time_min_long), min);
        return String.format(get(R.string.format_time_sec_long), duration);
    }

    /**
     * Suffixes are returned only when the default locale's ISO3 language is "eng"; otherwise "".
     * Days 11, 12 and 13 fall through to the "th" suffix.
     */
    public final String getDaySuffix(int day) {
        if (!LANG_ENG_ISO3.equals(Locale.getDefault().getISO3Language())) {
            return "";
        }
        switch (day) {
            case 1:
            case 21:
            case 31:
                return context.getString(R.string.number_st_suffix);
            case 2:
            case 22:
                return context.getString(R.string.number_nd_suffix);
            case 3:
            case 23:
                return context.getString(R.string.number_rd_suffix);
            default:
                return context.getString(R.string.number_th_suffix);
        }
    }

    public String paymentDateFormat(Instant time) {
        try {
            LocalDate localDate = timeProvider.toLocal(time).toLocalDate();
            int dayOfMonth = localDate.getDayOfMonth();
            String postFix = getDaySuffix(dayOfMonth);

            // The suffix is quoted so the pattern treats it as literal text, e.g. "MMM dd'st',
            // yyyy".
            String pattern = "MMM dd" + (!postFix.isEmpty() ? "'" + postFix + "'" : "") + ", yyyy";

            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
            String formattedDate = localDate.format(formatter);
            // Forces a capital first letter and lowercases the rest of the formatted date.
            String firstLetter = formattedDate.substring(0, 1).toUpperCase();
            String remainingLetters = formattedDate.substring(1).toLowerCase();
            return firstLetter + remainingLetters;
        } catch (Exception e) {
            Timber.e(e);
            return FALLBACK_DATE_FORMAT.format(timeProvider.toLocal(time));
        }
    }

    public App getContext() {
        return context;
    }

    /**
     * Returns "(none)" while the root context is not set. The varargs overload below makes no such
     * check.
     */
    public String get(@StringRes int id) {
        return context == null ? "(none)" : ResProvider.INSTANCE.getString(id);
    }

    public String get(@StringRes int id, Object... args) {
        return ResProvider.INSTANCE.getString(id, args);
    }

    /**
     * Null or zero gives null rather than a "0 minutes" text.
     */
    public String getDuration(Integer duration) {
        if (duration == null || duration == 0) return null;

        return String.format(get(R.string.minutes_decimal), duration);
    }

    /**
     * Both numbers must be positive; otherwise the result is "".
     */
    public String getSeasonAndEpisodeFormatTitle(Integer seasonNumber, Integer episodeNumber) {
        return (seasonNumber != null && seasonNumber > 0 && episodeNumber != null && episodeNumber > 0)
                ? get(R.string.season_and_episode_no, seasonNumber, episodeNumber) : "";
    }

    public String getEpisodeBottomTitle(Product product, boolean isOffline) {
        return getEpisodeBottomTitle(product,
                product.getShowSerialSeasonNumber(),
                product.getShowSerialEpisodeNumber(),
                isOffline);
    }

    /**
     * With neither part shown, the product title is returned. When the episode part is present,
     * only the joined parts are returned. With only the season part, the title is added on a new
     * line unless it is empty or matches the serial title, ignoring case. The offline variants
     * read strings straight from the context.
     */
    public final String getEpisodeBottomTitle(Product product, boolean displaySeasonNumber, boolean displayEpisodeNumber,
                                              boolean isOffline) {
        String seasonTitle = displaySeasonNumber && product.getSeasonNumber() != null ?
                (isOffline ? context.getString(R.string.product_season_number_offline, product.getSeasonNumber())
                        : get(R.string.product_season_number, product.getSeasonNumber())) : null;

        String episodeTitle = displayEpisodeNumber && product.getEpisode() != null ?
                (isOffline ? context.getString(R.string.episode_number_offline, product.getEpisode())
                        : get(R.string.episode_number, product.getEpisode())) : null;

        String formatedTitle = Joiner.on(", ").skipNulls().join(seasonTitle, episodeTitle);

        if (TextUtils.isEmpty(formatedTitle)) {
            return product.getTitle();
        }

        if (episodeTitle != null) {
            return formatedTitle;
        }

        if (TextUtils.isEmpty(product.getTitle()) || product.getTitle().equalsIgnoreCase(product.getSerialTitle())) {
            return formatedTitle;
        }

        return Joiner.on("\n").skipNulls().join(formatedTitle, product.getTitle());
    }

    /**
     * A null product or a logged-in user never needs login. Otherwise any login flag on the
     * product or its live entry, or either being payable, requires login.
     */
    public boolean isLoginRequired(Product product) {
        if (product == null || loginManager.isLoggedIn()) {
            return false;
        }

        boolean productLoginRequired = product.getLoginRequired() != null && product.getLoginRequired();
        boolean liveLoginRequired = product.getLive() != null && product.getLive().getLoginRequired() != null && product.getLive().getLoginRequired();
        boolean payable = product.getLive() != null && product.getLive().isPayable();

        return productLoginRequired || liveLoginRequired || product.isPayable() || payable;
    }

    /**
     * Called from init_ after every field is filled, which publishes this object to get().
     */
    @AfterInject
    public void setup() {
        instance = this;
    }
}
