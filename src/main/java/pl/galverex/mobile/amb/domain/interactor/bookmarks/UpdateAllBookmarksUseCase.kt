package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Completable
import io.reactivex.rxkotlin.Singles
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class UpdateAllBookmarksUseCase(private val bookmarkRepo: BookmarkRepo) {

    operator fun invoke(): Completable {
        // The reload is built first, as the repo reads each list's hash when the call is made and
        // the local delete clears the hashes. The returned Completable ends or errors exactly as
        // the local delete does. A delete error skips the doOnComplete block.
        val reload = Singles.zip(
            bookmarkRepo.getFavouritesBookmarks(),
            bookmarkRepo.getWatchedBookmarks(),
            bookmarkRepo.getContinueWatching(),
        )
        return bookmarkRepo.deleteLocalAllBookmarks()
            .doOnComplete {
                reload.subscribe({}, {})
            }
    }
}
