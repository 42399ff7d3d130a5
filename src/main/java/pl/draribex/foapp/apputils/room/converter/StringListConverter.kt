package pl.draribex.foapp.apputils.room.converter

import androidx.room.TypeConverter

class StringListConverter {
    @TypeConverter
    fun fromString(string:String?): List<String>?{
        // A stored element that contained a comma comes back as several elements.
        return string?.split(SEPARATOR)
    }

    @TypeConverter
    fun toString(strings:List<String>?): String?{
        return strings?.joinToString(separator = SEPARATOR)
    }

    companion object {
        private const val SEPARATOR = ","
    }
}
