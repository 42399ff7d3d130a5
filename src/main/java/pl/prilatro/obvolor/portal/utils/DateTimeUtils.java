/*
 * Static helpers that convert Instants to local display text through TimeProvider, parse an HTTP
 * date header into epoch milliseconds, and decide whether a product or downloaded item can be
 * played. Playability is checked against either a given timestamp or the server clock. A helper
 * also opens the system date settings screen. The helpers share no state besides the immutable
 * HH:mm formatter.
 */
package pl.prilatro.obvolor.portal.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.jetbrains.annotations.Nullable;
import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime;
import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.OfflineItem;
import pl.prilatro.obvolor.portal.models.Product;

import timber.log.Timber;

public class DateTimeUtils {

    public static final DateTimeFormatter FORMATTER_HH_MM =
        DateTimeFormatter.ofPattern("HH:mm");

    public static String formatSinceTill(Instant since,
                                         Instant till) {
        StringBuilder strBuilder = new StringBuilder();

        // With both ends missing the result is empty. A missing start gives "... - end", and a
        // missing end gives just the start text with no dash.
        if (since == null && till == null) {
            return "";
        }

        if (since != null) {
            strBuilder
                .append(Strings.getSinceTillFormat().format(TimeProvider.instance.toLocal(since)));
        } else if (till != null) {
            strBuilder.append("...");
        }

        if (till != null) {
            strBuilder.append(" - ")
                      .append(Strings.getSinceTillFormat().format(TimeProvider.instance.toLocal(till)));
        }

        return strBuilder.toString();
    }

    public static String formatToHourMinutes(Instant instant) {
        return FORMATTER_HH_MM.format(TimeProvider.instance.toLocal(instant));
    }

    @Nullable
    public static Long getEpochMilliFromHeader(String header) {
        try {
            // A header that does not fit the RFC 1123 date form throws during parsing, and so does
            // a null header. Either way the error is logged and null is returned, so callers must
            // handle null.
            return DateTimeFormatter.RFC_1123_DATE_TIME.parse(header, Instant::from).toEpochMilli();
        } catch (Exception e) {
            Timber.e(e, "header in format: %s", DateTimeFormatter.RFC_1123_DATE_TIME);
            return null;
        }
    }

    public static boolean isEventCanBePlayed(Product event,
                                             Instant timestamp) {
        // Both bounds are exclusive, so a timestamp equal to since or catchupTill gives false. A
        // null product or a missing bound also gives false, but timestamp itself must not be null.
        return event != null && event.getSince() != null && event.getCatchupTill() != null
            && timestamp.isAfter(event.getSince())
            && timestamp.isBefore(event.getCatchupTill());
    }

    public static boolean isOfflineItemAvailable(OfflineItem offlineRecord) {

        // The license ends a fixed number of hours after the record was created. For example,
        // creation at 10:00 with a duration of 48 ends at 10:00 two days later.
        Instant licenseExpirationInstant
            = offlineRecord.getCreatedAt().plus(offlineRecord.getDownloadLicenseDuration(), ChronoUnit.HOURS);

        Instant assetAvailabilityInstant = null;

        // Once the item has been played and a positive playback window exists, the deadline runs
        // that many hours from the first play. Otherwise the license end is the deadline.
        if (offlineRecord.getFirstPlayedAt() != null
            && offlineRecord.getOfflineStartedAvailabilityDuration() > 0) {
            assetAvailabilityInstant
                = offlineRecord.getFirstPlayedAt().plus(offlineRecord.getOfflineStartedAvailabilityDuration(),
                                                        ChronoUnit.HOURS);
        } else {
            assetAvailabilityInstant = licenseExpirationInstant;
        }

        // Uses server time rather than the device clock, and the deadline instant itself already
        // counts as unavailable.
        return ServerTime.INSTANCE.asZonedDateTime().toInstant().isBefore(assetAvailabilityInstant);
    }

    public static void openDateTimeSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
    }
}
