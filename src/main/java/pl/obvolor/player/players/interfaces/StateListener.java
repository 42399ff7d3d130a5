/*
 * A callback with one method, onPlayerPrepared, taking no arguments.
 */
package pl.obvolor.player.players.interfaces;

public interface StateListener {
    void onPlayerPrepared();
}
