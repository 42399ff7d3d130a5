/*
 * Identifies a contact for analytics by id and a recognition type that is decoded from an integer.
 */
package pl.draribex.foapp.domain.model.analytics

data class ContactData (var idContact: String, var type: Type) {
    enum class Type(val id: Int) {
        NONE(0),
        RECOGNIZED(1),
        ANONYMOUS(2);

        companion object {
            /**
             * Maps 1 and 2 to their types; null or any other number, such as 0 or 7, falls back to
             * NONE.
             */
            fun fromInt(integer: Int?): Type {
                return when (integer) {
                    1 -> RECOGNIZED
                    2 -> ANONYMOUS
                    else -> NONE
                }
            }
        }
    }

    companion object {
        val NONE = ContactData("", Type.NONE)
    }
}
