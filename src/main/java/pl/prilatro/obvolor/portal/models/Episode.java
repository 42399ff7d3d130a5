package pl.prilatro.obvolor.portal.models;

/**
 * An episode of a serial's season, as the seasons' episode lists give it.
 */
public class Episode extends Product {
}
