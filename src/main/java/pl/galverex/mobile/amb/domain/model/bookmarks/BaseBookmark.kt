/*
 * Abstract base for bookmarks, whose profile may be absent.
 */
package pl.galverex.mobile.amb.domain.model.bookmarks

import pl.galverex.mobile.amb.domain.model.profile.BaseProfile

abstract class BaseBookmark {

    abstract val profile: BaseProfile?

}
