/*
 * Case-insensitive list membership check that lowercases both the elements and the argument.
 */
package pl.prilatro.obvolor.portal.fragments

fun List<String>.containsLowercase(str: String) = map { it.lowercase() }.contains(str.lowercase())
