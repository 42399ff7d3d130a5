package pl.draribex.foapp.data.source.ixdador.service.pojo

/**
 * An unknown value in the JSON reads as NOT_KNOWN (see the Moshi set-up).
 */
enum class MenuItemDisplayTypePojo {
    NOT_DEFINED,
    NOT_KNOWN,
    STATIC,
    REDIRECT,
    HEADER
}
