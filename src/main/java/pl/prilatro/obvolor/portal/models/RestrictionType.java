/*
 * Six restriction kinds, including UNKNOWN and UNRESTRICTED as values of their own.
 */
package pl.prilatro.obvolor.portal.models;

public enum RestrictionType {
    ANONYMOUS,
    NOT_SUBSCRIBED_TO,
    SUBSCRIBED_TO,
    SUBSCRIBER,
    UNKNOWN,
    UNRESTRICTED;
}
