/*
 * Pairs each constant with a fixed string, exposed as tag.
 */
package pl.prilatro.obvolor.portal.fragments

enum class TestTags(
    val tag: String
) {
    MORE_AND_LESS("moreLessButton"),
    APP_VARSION("version"),
    LANGUAGES("languages"),
    CONSENTS("consents"),
    LOGOUT("logout"),
    LOGIN("login")
}
