/*
 * Keeps a clock anchored to the last server time. updateServerTime stores how far server time is
 * ahead of SystemClock.elapsedRealtime, and currentTimeMillis adds that lead to the monotonic
 * clock, falling back to the device clock until a server time arrives. When automatic device time
 * is off, a second offset is also kept: the device clock's lead over that server-based clock,
 * rounded up to a minute. toLocal adds it so displayed times follow the device clock. The validity
 * checks compare instants against instantNow.
 */
package pl.prilatro.obvolor.portal.managers;

import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import timber.log.Timber;

@EBean(scope = EBean.Scope.Singleton)
public class TimeProvider {

    public static TimeProvider instance;

    @RootContext
    public Context context;

    @Nullable
    public Long serverTime;
    @Nullable
    public Long elapsedRealtime;
    public long serverTimeMillisOffset;
    /**
     * This is computed at construction, when no server time is set yet, so it starts at 0.
     */
    public long localTimeMillisOffset = calculateLocalTimeMillisOffset();

    public static boolean isAutoTimeEnabled(Context ctx) {
        if (ctx == null) {
            Timber.e(new IllegalArgumentException("isAutoTimeEnabled: ctx == null, returning true"));
            // A missing context is treated as automatic time being on, which makes the local
            // offset 0.
            return true;
        }

        return Settings.Global.getInt(ctx.getContentResolver(), "auto_time", 0) == 1;
    }

    public final long calculateLocalTimeMillisOffset() {
        if (serverTime != null && elapsedRealtime != null) {
            if (isAutoTimeEnabled(context))
                return 0;

            long localTime = System.currentTimeMillis();
            long millisOffset = localTime - currentTimeMillis();
            // round the offset up to whole minutes
            double oneMinute = TimeUnit.MINUTES.toMillis(1);
            // Math.ceil rounds toward positive infinity. A lead of 90,500 ms is 1.51 minutes,
            // which rounds up to 2, giving 120,000. A lag of 90,500 ms is -1.51, which rounds up
            // to -1, giving -60,000.
            long diff = (long) (Math.ceil(millisOffset / oneMinute) * oneMinute);
            return diff;
        }
        return 0;
    }

    public long currentTimeMillis() {
        if (serverTime == null || elapsedRealtime == null) {
            return System.currentTimeMillis();
        } else {
            // Example: server time 1,000,000 received at elapsedRealtime 5,000 gives an offset of
            // 995,000, so at elapsedRealtime 7,000 this returns 1,002,000.
            return SystemClock.elapsedRealtime() + serverTimeMillisOffset;
        }
    }

    @NonNull
    public ZonedDateTime toLocal(@NonNull Instant instant) {
        if (localTimeMillisOffset != 0) {
            instant = instant.plusMillis(localTimeMillisOffset);
            return ZonedDateTime.ofInstant(instant, ZoneId.systemDefault());
        }
        return ZonedDateTime.ofInstant(instant, ZoneId.systemDefault());
    }

    public void updateServerTime(@Nullable Long serverTime) {
        if (serverTime == null) return;
        this.serverTime = serverTime;
        elapsedRealtime = SystemClock.elapsedRealtime();
        serverTimeMillisOffset = this.serverTime - elapsedRealtime;
        localTimeMillisOffset = calculateLocalTimeMillisOffset();
    }

    @Nullable
    public static TimeProvider get() {
        return instance;
    }

    public long getLocalTimeMillisOffset() {
        return localTimeMillisOffset;
    }

    @NonNull
    public Instant instantNow() {
        return Instant.ofEpochMilli(currentTimeMillis());
    }

    public boolean isCurrent(Instant validFrom, Instant validTo) {
        if (validFrom == null)
            return false;

        // Both bounds are exclusive, and a null validTo means no end.
        return instantNow().isAfter(validFrom) && (validTo == null || instantNow().isBefore(validTo));
    }

    public boolean isFuture(Instant validFrom) {
        if (validFrom == null)
            return false;

        return validFrom.isAfter(instantNow());
    }

    public boolean isPast(Instant validTo) {
        if (validTo == null)
            return false;

        return validTo.isBefore(instantNow());
    }

    @NonNull
    public ZonedDateTime zonedDateTimeNow() {
        return toLocal(instantNow());
    }

    public void notifyDeviceTimeChanged() {
        localTimeMillisOffset = calculateLocalTimeMillisOffset();
    }

    @AfterInject
    public void setup() {
        // Lets get() return this instance, and get() returns null until one has been injected.
        instance = this;
    }
}
