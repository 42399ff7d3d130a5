/*
 * Exposes logo and bookmark use cases, each wired to a repository from DataModule. The getters
 * create a new use case on every read, but all of them share the DataModule's single lazy logoRepo
 * or bookmarkRepo. So logos fetched through fetchLogosUseCase are what getLogoByIdUseCase later
 * finds.
 */
package pl.galverex.mobile.amb.di

import pl.galverex.mobile.amb.domain.interactor.bookmarks.AddBookmarkByTypeUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.DeleteBookmarksByIdAndTypeUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.GetBookmarkByItemIdAndTypeUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.GetContinueWatchingEpisodeUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.GetContinueWatchingUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.GetFavouritesBookmarkUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.GetRatingUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.GetWatchedBookmarksUseCase
import pl.galverex.mobile.amb.domain.interactor.bookmarks.UpdateAllBookmarksUseCase
import pl.galverex.mobile.amb.domain.interactor.logos.FetchLogosUseCase
import pl.galverex.mobile.amb.domain.interactor.logos.GetLogoByIdUseCase

class DomainModule(private val dataModule: DataModule) {


    /**
     * A custom getter, not a stored value, so each access yields a fresh instance; callers that
     * need one instance should keep it.
     */
    val fetchLogosUseCase: FetchLogosUseCase
        get() = FetchLogosUseCase(dataModule.logoRepo)

    /**
     * Uses the same logoRepo as fetchLogosUseCase, so it only sees logos that a fetch has already
     * cached.
     */
    val getLogoByIdUseCase: GetLogoByIdUseCase
        get() = GetLogoByIdUseCase(dataModule.logoRepo)

    /**
     * Every bookmark use case below is built over the one shared bookmarkRepo.
     */
    val getWatchedBookmarkUseCase: GetWatchedBookmarksUseCase
        get() = GetWatchedBookmarksUseCase(dataModule.bookmarkRepo)

    val getFavouritesBookmarkUseCase: GetFavouritesBookmarkUseCase
        get() = GetFavouritesBookmarkUseCase(dataModule.bookmarkRepo)

    val getContinueWatchingUseCase: GetContinueWatchingUseCase
        get() = GetContinueWatchingUseCase(dataModule.bookmarkRepo)

    val getContinueWatchingEpisodeUseCase: GetContinueWatchingEpisodeUseCase
        get() = GetContinueWatchingEpisodeUseCase(dataModule.bookmarkRepo)

    val getRatingUseCase: GetRatingUseCase
        get() = GetRatingUseCase(dataModule.bookmarkRepo)

    val getBookmarkByItemIdAndTypeUseCase: GetBookmarkByItemIdAndTypeUseCase
        get() = GetBookmarkByItemIdAndTypeUseCase(dataModule.bookmarkRepo)

    val updateAllBookmarksUseCase: UpdateAllBookmarksUseCase
        get() = UpdateAllBookmarksUseCase(dataModule.bookmarkRepo)

    val addBookmarkByTypeUseCase: AddBookmarkByTypeUseCase
        get() = AddBookmarkByTypeUseCase(dataModule.bookmarkRepo)

    /**
     * Named without the UseCase suffix, unlike the other properties.
     */
    val deleteBookmarksByType: DeleteBookmarksByIdAndTypeUseCase
        get() = DeleteBookmarksByIdAndTypeUseCase(dataModule.bookmarkRepo)
}
