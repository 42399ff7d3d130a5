/*
 * Selects a product's relevant display or payment schedule relative to the current time from the
 * injected TimeProvider, and maps display schedules to a Type tag. getScheduleDate and getTags
 * both go through currentDisplaySchedulesOrFirstNext, and timeProvider must be assigned before any
 * instance method runs.
 */
package pl.prilatro.obvolor.portal.utils;

import androidx.annotation.NonNull;

import java.util.Comparator;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.threeten.bp.Instant;

import pl.prilatro.obvolor.portal.managers.TimeProvider;
import pl.prilatro.obvolor.portal.models.PaymentSchedule;
import pl.prilatro.obvolor.portal.models.Product;

@EBean(scope = EBean.Scope.Singleton)
public class ScheduleHelper {

    public enum Type {
        Soon, LastBell, Premiere, None, Unavailable
    }

    @Bean
    public TimeProvider timeProvider;

    /**
     * Flags are tested in the order Soon, Premiere, LastBell, Normal, and the first one set wins;
     * with none set the result is Unavailable.
     */
    public static Type toTag(@NonNull Product.DisplaySchedule displaySchedule) {
        if (displaySchedule.isSoon()) {
            return Type.Soon;
        } else if (displaySchedule.isPremiere()) {
            return Type.Premiere;
        } else if (displaySchedule.isLastBell()) {
            return Type.LastBell;
        } else if (displaySchedule.isNormal()) {
            return Type.None;
        }
        return Type.Unavailable;
    }

    public Product.DisplaySchedule currentDisplaySchedulesOrFirstNext(Product product) {
        if (product == null || product.getDisplaySchedules() == null || product.getDisplaySchedules().isEmpty()) {
            return null;
        }
        final Instant instant = timeProvider.instantNow();
        // Keeps schedules that have a start and have not ended (a null till never ends, a till
        // equal to now has ended), sorts them by start and returns the earliest, or null if none
        // remain. The since filter has to come before the sort, which compares since values.
        // Example: at 10:00, schedules 8–9, 9–11 and 12–open give 9–11.
        return Observable.fromIterable(product.getDisplaySchedules())
            .filter(new Predicate<Product.DisplaySchedule>() {
                @Override
                public boolean test(Product.DisplaySchedule displaySchedule) throws Exception {
                    return displaySchedule.getSince() != null;
                }
            }).filter(new Predicate<Product.DisplaySchedule>() {
                @Override
                public boolean test(Product.DisplaySchedule displaySchedule) throws Exception {
                    return displaySchedule.getTill() == null || instant.isBefore(displaySchedule.getTill());
                }
            }).sorted(new Comparator<Product.DisplaySchedule>() {
                @Override
                public int compare(Product.DisplaySchedule displaySchedule, Product.DisplaySchedule other) {
                    return displaySchedule.getSince().compareTo(other.getSince());
                }
            }).blockingFirst(null);
    }

    public PaymentSchedule findCurrentPaymentScheduleOrFirstNext(Product product) {

        if (product == null || product.getPaymentSchedules() == null || product.getPaymentSchedules().isEmpty()) {
            return null;
        }
        final Instant instant = timeProvider.instantNow();
        // Payment schedules are selected by the same rules as display schedules.
        return Observable.fromIterable(product.getPaymentSchedules())
            .filter(new Predicate<PaymentSchedule>() {
                @Override
                public boolean test(PaymentSchedule paymentSchedule) throws Exception {
                    return paymentSchedule.getSince() != null;
                }
            }).filter(new Predicate<PaymentSchedule>() {
                @Override
                public boolean test(PaymentSchedule paymentSchedule) throws Exception {
                    return paymentSchedule.getTill() == null || instant.isBefore(paymentSchedule.getTill());
                }
            }).sorted(new Comparator<PaymentSchedule>() {
                @Override
                public int compare(PaymentSchedule paymentSchedule, PaymentSchedule other) {
                    return paymentSchedule.getSince().compareTo(other.getSince());
                }
            }).blockingFirst(null);
    }

    /**
     * Returns the end of the selected schedule, so the result is null both when nothing is found
     * and when that schedule is open-ended.
     */
    public Instant getScheduleDate(Product product) {
        Product.DisplaySchedule scheduleDate = currentDisplaySchedulesOrFirstNext(product);
        return scheduleDate == null ? null : scheduleDate.getTill();
    }

    /**
     * A product with no remaining display schedule is tagged Unavailable.
     */
    public Type getTags(Product product) {
        Product.DisplaySchedule scheduleDate = currentDisplaySchedulesOrFirstNext(product);
        return scheduleDate == null ? Type.Unavailable : toTag(scheduleDate);
    }
}
