/*
 * Turns popup analytics arguments into the strings that AnalyticsRepo.addPopupEvent takes: the
 * popup enum supplies its reported name, a null screen becomes "MAIN" and a null button becomes an
 * empty string, so the repo never receives null for either. For example, invoking with
 * PopupType.PIN and no button or screen sends the event type with "PIN_CONFIRMATION", "" and
 * "MAIN". The nested enums fix the names reported for popups, buttons and views, and the repo's
 * Completable is returned as is.
 */
package pl.draribex.foapp.domain.interactor.analytics

import io.reactivex.Completable
import pl.draribex.foapp.domain.model.analytics.EventType
import pl.draribex.foapp.domain.repo.analytics.AnalyticsRepo

public class ReportPopupEventUseCase(private val analyticsRepo: AnalyticsRepo) {
    public operator fun invoke(
        eventType: EventType,
        popupType: PopupType,
        buttonType: ButtonType? = null,
        screenName: String? = null,
    ): Completable {
        val popupName = popupType.popupName
        val screen = screenName ?: "MAIN"
        val buttonName = buttonType?.buttonName ?: ""
        return analyticsRepo.addPopupEvent(
            eventType,
            popupName,
            buttonName,
            screen,
        )
    }

    /**
     * The reported popupName does not always match the constant name; PIN reports
     * "PIN_CONFIRMATION" and CLOSE_THE_APP reports "EXIT_APP". Renaming a constant leaves
     * analytics unchanged, and only editing the string changes what is sent.
     */
    public enum class PopupType(public val popupName: String) {
        CLOSE_THE_APP("EXIT_APP"),
        FORCE_LANGUAGE("FORCE_LANGUAGE"),
        PLAYER_INACTIVITY("PLAYER_INACTIVITY"),
        PIN("PIN_CONFIRMATION"),
        TVOD("TVOD"),
        START_FROM_BOOKMARK("START_FROM_BOOKMARK"),
        START_FROM_BOOKMARK_AFTER_RESTART("START_FROM_BOOKMARK_AFTER_RESTART"),
        ERROR_INFO("ERROR_INFO"),
        UPSELL("UPSELL"),
        REMOVE_OFFLINE_CONTENT_CONFIRM("REMOVE_OFFLINE_CONTENT_CONFIRM"),
        LOGOUT_CONFIRMATION("LOGOUT_CONFIRM"),
        MANAGE_SUBSCRIPTION("MANAGE_SUBSCRIPTION"),
        PRIVACY_CANCEL_CONFIRM("PRIVACY_CANCELLATION_CONFIRM"),
        GEO_IP_VERIFY_COUNTRY("GEO_IP_VERIFY_COUNTRY"),
        CANT_WATCH_VIDEO_IN_YOUR_LOCATION("CANT_WATCH_LOCATION_RESTRICTED"),
        NOT_ENOUGH_SPACE_FOR_DOWNLOAD("NOT_ENOUGH_SPACE_FOR_DOWNLOAD"),
        READ_PHONE_STATE("READ_PHONE_STATE_PERMISSION"),
        WARNING_MOBILE_NETWORK_DATA("WARNING_MOBILE_NETWORK_DATA"),
        DELETE_PROFILE_CONFIRMATION("DELETE_PROFILE_CONFIRM"),
        REMINDERS_NOTIFICATION("REMINDERS_NOTIFICATION")
    }

    /**
     * As with popups, some reported names differ from the constant. FROM_THE_BEGINNING sends
     * "START_FROM_BEGINNING" and CONFIRM_LANGUAGE_CHANGE_TO sends "CONFIRM_LANGUAGE_CHANGE".
     */
    public enum class ButtonType(public val buttonName: String) {
        YES("YES"),
        NO("NO"),
        KEEP_CURRENT_LANGUAGE("KEEP_CURRENT_LANGUAGE"),
        CONFIRM_LANGUAGE_CHANGE_TO("CONFIRM_LANGUAGE_CHANGE"),
        I_AM_HERE("I_AM_HERE"),
        CANCEL("CANCEL"),
        CONFIRM("CONFIRM"),
        FROM_THE_BEGINNING("START_FROM_BEGINNING"),
        CONTINUE_WATCHING("CONTINUE_WATCHING"),
        CLOSE("CLOSE"),
        OK("OK"),
        DOWNLOAD("DOWNLOAD"),
        DONT_DELETE("DONT_DELETE"),
        I_WANT_TO_DELETE("I_WANT_TO_DELETE"),
        SUBSCRIBE("SUBSCRIBE"),
        FINISH("FINISH"),
    }

    /**
     * View names whose reported string matches each constant name exactly.
     */
    public enum class ViewName(public val viewName: String) {
        UPSELL_INFO("UPSELL_INFO"),
        UPSELL_OFFER("UPSELL_OFFER"),
        UPSELL_ERROR("UPSELL_ERROR"),
        UPSELL_SUCCESS("UPSELL_SUCCESS"),
        TVOD_OFFER("TVOD_OFFER")
    }
}
