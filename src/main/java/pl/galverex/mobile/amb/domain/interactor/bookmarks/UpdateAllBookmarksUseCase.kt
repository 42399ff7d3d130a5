package pl.galverex.mobile.amb.domain.interactor.bookmarks

import io.reactivex.Completable
import io.reactivex.rxkotlin.Singles
import pl.galverex.mobile.amb.domain.repo.BookmarkRepo

class UpdateAllBookmarksUseCase(private val bookmarkRepo: BookmarkRepo) {

    operator fun invoke(): Completable {
        // The returned Completable ends or errors exactly as the local delete does. A delete error
        // skips the doOnComplete block.
        return bookmarkRepo.deleteLocalAllBookmarks()
            .doOnComplete {
                Singles.zip(
                    bookmarkRepo.getFavouritesBookmarks(),
                    bookmarkRepo.getWatchedBookmarks(),
                    bookmarkRepo.getContinueWatching(),
                )
            }
    }
}
