/*
 * Refers to one bundle by its numeric id alone.
 */
package pl.prilatro.obvolor.portal.models;

public class RestrictedToBundle {
	public int id;
}
