/*
 * Single-constant enum; SETANTA is the only value it defines.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

enum class SplashScreenPojo {
    SETANTA
}
