/*
 * Lists two profile kinds, MAIN and CHILD, as plain constants.
 */
package pl.prilatro.obvolor.portal.network.analytics.parameter;

public enum ProfileType {
    MAIN,
    CHILD
}
