/*
 * A type that can provide a Product.Logo; Epg implements it.
 */
package pl.prilatro.obvolor.portal.models;

public interface LogosSource {
    Product.Logo getLogo();
}
