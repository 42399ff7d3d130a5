/*
 * Maps each menu kind to the path segment its query uses.
 */
package pl.draribex.foapp.data.source.ixdador.enums

enum class MenuType(private val queryPath: String) {

	NORMAL("menu"),
	KIDS("menu_KIDS"),
	BOTTOM("menu_bottom"),
	BOTTOM_KIDS("menu_bottom_KIDS"),
	EMPTY("");

	fun getName(): String = queryPath

}
