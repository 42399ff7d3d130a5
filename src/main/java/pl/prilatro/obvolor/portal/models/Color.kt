/*
 * Wraps a hexString value as given; nothing here parses or validates it.
 */
package pl.prilatro.obvolor.portal.models

class Color(val hexString: String)
