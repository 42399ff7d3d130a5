/*
 * A Dictionary entry typed as a genre; it adds nothing to the inherited name.
 */
package pl.prilatro.obvolor.portal.models;

public class Genre extends Dictionary {
}
