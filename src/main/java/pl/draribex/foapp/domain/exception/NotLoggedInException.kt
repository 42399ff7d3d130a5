package pl.draribex.foapp.domain.exception

/**
 * Raised when an action needs a signed-in user and there is none.
 */
class NotLoggedInException : Exception("User is not logged in")
