/*
 * Five product kinds, with None as a value of its own.
 */
package pl.prilatro.obvolor.portal.models;

public enum ProductType {

    Vod,
    Serial,
    Live,
    Packet,
    None;
}
