/*
 * Supplies a fixed list of titled deeplink notifications as the notification stream, and forwards
 * the count, add and remove operations to a NotificationRepoImpl instance. The list is rebuilt
 * from literals on every call, so adding or removing through this object never changes what
 * trackNotifications emits.
 */
package pl.draribex.foapp.data.source.testdata

import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.foapp.data.source.ixdador.NotificationRepoImpl
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.DeeplinkConverter
import pl.draribex.foapp.domain.model.Notification
import pl.draribex.foapp.domain.repo.NotificationRepo

/**
 * Being a singleton, every caller shares the same delegate.
 */
object TestNotificationRepo : NotificationRepo {
    /**
     * Built when the object is first initialized and reused for all three forwarded calls.
     */
    private val delegate = NotificationRepoImpl()

    /**
     * Maps each pair in order. The first value becomes the Notification's first argument and the
     * second is passed through DeeplinkConverter.pojoToDomain; the remaining strings are empty and
     * the boolean is false. An empty list yields an empty list.
     */
    fun List<Pair<String, String>>.toNotification(): List<Notification> {
        return this.map { Notification(it.first, "", DeeplinkConverter.pojoToDomain(it.second), "", false, "") }
    }

    /**
     * The backslash before each dollar sign keeps placeholders such as ${FO_DEEPLINK_URL} as
     * literal text rather than Kotlin string templates, so the converter receives them unexpanded.
     * Title prefixes such as UNSUPPORTED or OBSOLETE are only display text, and nothing here
     * filters on them.
     */
    override fun trackNotifications(): Observable<List<Notification>> {
        return listOf(
            "Login" to "\${FO_DEEPLINK_URL}/subscriber/login",
            "Logout" to "\${FO_DEEPLINK_URL}/subscriber/logout",
            "My account \${FO_URL}" to "\${FO_URL}/deeplink/subscriber/my-account",
            "My account \${FO_DEEPLINK_URL}" to "\${FO_DEEPLINK_URL}/subscriber/my-account",
            "My account https://tv.example/deeplink" to "https://tv.example/deeplink/subscriber/my-account",
            "My account https://dummy.com/deeplink" to "https://dummy.com/deeplink/subscriber/my-account",
            "UNSUPPORTED Downloaded" to "\${FO_DEEPLINK_URL}/subscriber/downloaded",
            "My list" to "\${FO_DEEPLINK_URL}/subscriber/my-list",
            "Recently added" to "\${FO_DEEPLINK_URL}/recently_added",
            "Settings" to "\${FO_DEEPLINK_URL}/settings",
            "Search" to "\${FO_DEEPLINK_URL}/search",
            "Home" to "\${FO_DEEPLINK_URL}/home",
            "UNSUPPORTED Kids home" to "\${FO_DEEPLINK_URL}/kids_home",
            "TV" to "\${FO_DEEPLINK_URL}/tv",
            "UNSUPPORTED Kids TV" to "\${FO_DEEPLINK_URL}/kids_tv",
            "UNSUPPORTED Add" to "\${FO_DEEPLINK_URL}/add",
            "UNSUPPORTED catalog label" to "\${FO_DEEPLINK_URL}/catalog/qwertyuiop",
            "Movies" to "\${FO_DEEPLINK_URL}/catalog/movies",
            "Movies/Document" to "\${FO_DEEPLINK_URL}/catalog/movies/document,217",
            "Movies/Comedy" to "\${FO_DEEPLINK_URL}/catalog/movies/comedy,272",
            "Series" to "\${FO_DEEPLINK_URL}/catalog/series",
            "Series/Thriller" to "\${FO_DEEPLINK_URL}/catalog/series/thriller,342",
            "Series/Historical" to "\${FO_DEEPLINK_URL}/catalog/series/historical,334",
            "TVod" to "\${FO_DEEPLINK_URL}/catalog/tvod",
            "TVod/Mystery" to "\${FO_DEEPLINK_URL}/catalog/tvod/mystery,439",
            "Sports" to "\${FO_DEEPLINK_URL}/catalog/sport_tv",
            "TODO LATER Sports/Football" to "\${FO_DEEPLINK_URL}/catalog/sport_tv/football,255",
            "Kids Movies" to "\${FO_DEEPLINK_URL}/catalog/kids_movies",
            "Kids Movies/Pets" to "\${FO_DEEPLINK_URL}/catalog/kids_movies/pets,225",
            "Kids Movies/Comedy" to "\${FO_DEEPLINK_URL}/catalog/kids_movies/comedy,226",
            "Kids Series" to "\${FO_DEEPLINK_URL}/catalog/kids_series",
            "Kids Series/Animation" to "\${FO_DEEPLINK_URL}/catalog/kids_series/animation,350",
            "Kids TVod" to "\${FO_DEEPLINK_URL}/catalog/kids_tvod",
            "Kids TVod/Preschool" to "\${FO_DEEPLINK_URL}/catalog/kids_tvod/preschool,253",
            "Detail-Vod (Pulp Fiction)" to "\${FO_URL}/deeplink/detail/vod/pulp-fiction,1099334",
            "Detail-Series (Friends)" to "\${FO_URL}/deeplink/detail/serial/friends,1024205",
            "UNSUPPORTED Detail-Live (TV3 FILM)" to "\${FO_URL}/deeplink/detail/live/tv3-film,939662",
            "CATCHUP PROGRAMME TV3 Film/Get Out (12.06)" to "\${FO_URL}/deeplink/detail/live/tv3-film,939662/programme,1704832",
            "LIVE PROGRAMME TV3 Sport 2/Premier league 2019/20 (17.06)" to "\${FO_URL}/deeplink/detail/live/tv3-sport-2,939681/programme,1734964",
            "Detail-Series-Episode (Friends S01E02)" to "\${FO_URL}/deeplink/detail/serial/friends,1024205/episode,1033879",
            "Detail-Series-Episode2 (Friends S04E03)" to "\${FO_URL}/deeplink/detail/serial/friends,1024205/episode,1033958",
            "OBSOLETE VOD/Comedy" to "\${FO_URL}/deeplink/catalog/vod/comedy,272",
            "OBSOLETE Epg" to "\${FO_URL}/deeplink/epg",
            "OBSOLETE catalog/recently_added" to "\${FO_URL}/deeplink/catalog/recently_added"
        ).toNotification().let {
            // Emits the whole list once and completes, so subscribers get no later updates from
            // this stream.
            return Observable.just(it)
        }
    }

    /**
     * Comes from the delegate, so the count reflects the delegate's state rather than the length
     * of the fixed list above.
     */
    override fun trackNotificationCount(): Observable<Int> {
        return delegate.trackNotificationCount()
    }

    /**
     * Like removal, this only affects the delegate, not the list that trackNotifications returns.
     */
    override fun addNotification(notification: Notification): Completable {
        return delegate.addNotification(notification)
    }

    override fun removeNotification(notification: Notification): Completable {
        return delegate.removeNotification(notification)
    }
}
