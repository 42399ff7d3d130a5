/*
 * Signals a uri whose first segment lacks the word "deeplink".
 */
package pl.draribex.foapp.domain.model

class NotDeepLinkUriException(uri: String) : Throwable(
    "uri has to contain \"deeplink\" word in first segment: $uri"
)
