/*
 * Checked exception with no message or cause; its type alone signals.
 */
package pl.obvolor.player.exceptions;

public class DeviceRootedException extends Exception {
}
