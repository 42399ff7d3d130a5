/*
 * Holds player inactivity thresholds; with no arguments, timeout is -1 and timeToReact is 0.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class PlayerInactivityConfig(
    val timeout: Int = -1,
    val timeToReact: Int = 0,
)
