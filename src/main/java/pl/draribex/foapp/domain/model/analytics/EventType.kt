/*
 * Enumerates analytics event kinds, each paired with a lowercase string key. Most keys are the
 * constant name in lowercase, but several differ, so look events up by key rather than by name.
 */
package pl.draribex.foapp.domain.model.analytics

enum class EventType(val api_key: String) {
    START_PLAYING("start_playing"),
    PAUSE_PLAYING("pause_playing"),
    STOP_PLAYING("stop_playing"),
    BUFFERING_WHILE_PLAYING("buffering_while_playing"),
    ERROR_WHILE_PLAYING("error_while_playing"),
    CHANGE_PLAYING_SETTINGS("change_playing_settings"),
    /**
     * The key spells favorites without the u that the constant name uses.
     */
    ADD_TO_FAVOURITES("add_to_favorites"),
    LOGIN("login"),
    LOGOUT("logout"),
    CHANGE_PROFILE("change_profile"),
    SHOW_SIGN_UP_FORM("show_sign_up_form"),
    SHOW_APP_VIEW("show_app_view"),
    VIDEO_PROGRESS("video_progress"),
    CHANGE_APP_LANGUAGE("change_app_language"),
    SET_REMINDER("set_reminder"),
    RATE_CONTENT("rate_content"),
    /**
     * The key has a title_ prefix that the name lacks.
     */
    SHARED_CLICKED("title_shared_clicked"),
    APPLICATION_OPEN("application_open"),
    DOWNLOAD_START("download_start"),
    DOWNLOAD_END("download_end"),
    DOWNLOAD_ERROR("download_error"),
    START_AD("start_ad"),
    /**
     * The key puts the verb first, unlike the name.
     */
    AD_CLICKED("click_ad"),
    FINISH_AD("finish_ad"),
    POPUP_SHOW("popup_show"),
    POPUP_CLOSE("popup_close"),
    POPUP_CLICK("popup_click"),
    TRAILER("trailer_clicked")
}
