/*
 * Contract for supplying a statistics path and referrer as strings.
 */
package pl.prilatro.obvolor.portal.models;

public interface PathProvider {
	String getStatsPathAsString();
	String getStatsReferrerAsString();
}
