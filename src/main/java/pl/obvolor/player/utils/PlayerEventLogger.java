/*
 * Receives a named event with string parameters; each implementation decides where it goes.
 */
package pl.obvolor.player.utils;

import java.util.Map;

public interface PlayerEventLogger {
    void logEvent(String name, Map<String, String> params);
}
