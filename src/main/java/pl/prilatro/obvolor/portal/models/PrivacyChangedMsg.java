/*
 * Declares no fields or methods, so instances carry no data.
 */
package pl.prilatro.obvolor.portal.models;

public class PrivacyChangedMsg {
}
