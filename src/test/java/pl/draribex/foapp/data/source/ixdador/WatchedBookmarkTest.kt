/*
 * Signs in through SignIn.anna on a launched app and loads product 101 as a VOD item through the
 * repository. It posts a watched bookmark of 600 for it as a movie. It then reads the WATCHED
 * bookmarks back from the remote service and checks the play time stored for item 101.
 */
package pl.draribex.foapp.data.source.ixdador

import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.interactor.ixdador.bookmark.PostWatchedBookmarkUseCase
import pl.draribex.foapp.domain.model.player.VideoType
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.repo.IxdaDorItemRepo
import pl.prilatro.obvolor.portal.StartApp
import pl.prilatro.obvolor.portal.managers.SignIn

/**
 * The player's progress kept as the signed-in profile's watched bookmark, through the data layer.
 */
@RunWith(RobolectricTestRunner::class)
class WatchedBookmarkTest {
    companion object {
        /** The server starts before the application, which reads its address. */
        @JvmStatic @BeforeClass fun startServer() { StartApp.server }
    }

    @Test
    fun playbackProgressIsBookmarkedForTheProfile() {
        SignIn.anna(StartApp.launch())
        // All three objects come from the app's Koin graph, so the test runs through the
        // repository, use case and service the app itself uses.
        val film = KoinJavaComponent.get<IxdaDorItemRepo>(IxdaDorItemRepo::class.java).getProduct(101, IxdaDorItem.Type.VOD).blockingGet()

        // The use case is invoked as a function; blockingAwait makes the post finish before the
        // bookmarks are read back.
        KoinJavaComponent.get<PostWatchedBookmarkUseCase>(PostWatchedBookmarkUseCase::class.java)(film, VideoType.MOVIE, 600).blockingAwait()

        val watched = KoinJavaComponent.get<IxdaDorRemoteService>(IxdaDorRemoteService::class.java)
            .getBookmarksByType("WATCHED", null, null).blockingGet().items
        // single fails when the list holds no bookmark for item 101 or more than one, so a
        // duplicate bookmark fails the test too.
        assertEquals(600, watched.single { it.item?.id == 101 }.playTime)
    }
}
