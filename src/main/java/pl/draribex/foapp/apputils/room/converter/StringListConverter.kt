package pl.draribex.foapp.apputils.room.converter

import androidx.room.TypeConverter

class StringListConverter {
    @TypeConverter
    fun fromString(string:String?): List<String>?{
        // A stored element that contained a comma comes back as several elements. An empty
        // string is an empty list, as toString writes it.
        return string?.let { if (it.isEmpty()) emptyList() else it.split(SEPARATOR) }
    }

    @TypeConverter
    fun toString(strings:List<String>?): String?{
        return strings?.joinToString(separator = SEPARATOR)
    }

    companion object {
        private const val SEPARATOR = ","
    }
}
