/*
 * Maps enums to ordinals and back; an index outside the constants throws.
 */
@file:JvmName("EnumConvertersKt")

package pl.draribex.foapp.data.source.ixdador.db.model

inline fun <reified T : Enum<T>> Int.toEnum() : T {
    return enumValues<T>()[this]
}

fun <T : Enum<T>> T.toInt() : Int {
    return ordinal
}
