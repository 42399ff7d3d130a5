/*
 * A marker interface with no methods, implemented purely as a type.
 */
package pl.obvolor.player.players.interfaces;

public interface Id3MetadataListener {
}
