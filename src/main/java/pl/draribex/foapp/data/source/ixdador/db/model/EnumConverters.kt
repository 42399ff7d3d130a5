/*
 * Room type converters storing three enums as their constant names and turning the names back;
 * null passes through unchanged both ways. Reading is strict: a stored string that matches no
 * current constant makes valueOf throw IllegalArgumentException, so renaming or removing a
 * constant breaks rows already written.
 */
package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.TypeConverter
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem

class EnumConverters {

    @TypeConverter
    fun productTypeToString(productType: IxdaDorItem.Type?): String? =
            productType?.name

    @TypeConverter
    fun stringToProductType(productType: String?): IxdaDorItem.Type? =
        productType?.let {
            IxdaDorItem.Type.valueOf(it)
        }

    @TypeConverter
    fun bookmarkTypeToString(productType: BookmarkEntity.Type?): String? =
            productType?.name

    @TypeConverter
    fun stringToBookmarkType(productType: String?): BookmarkEntity.Type? =
        productType?.let {
            BookmarkEntity.Type.valueOf(it)
        }

    @TypeConverter
    fun genderToString(genderType: SubscriberDetailsEntity.GenderTypeEntity?): String? =
        genderType?.name

    @TypeConverter
    fun stringToGender(genderType: String?): SubscriberDetailsEntity.GenderTypeEntity? =
        genderType?.let {
            SubscriberDetailsEntity.GenderTypeEntity.valueOf(it)
        }
}
