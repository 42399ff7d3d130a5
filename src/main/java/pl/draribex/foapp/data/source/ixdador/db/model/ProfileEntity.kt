/*
 * Stores profiles in the Room table "profile", each linked through subscriberDetailsId to a row of
 * SubscriberDetailsEntity.
 */
package pl.draribex.foapp.data.source.ixdador.db.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Because of CASCADE, deleting a subscriber details row deletes its profiles, and changing that
 * row's id rewrites subscriberDetailsId in them.
 */
@Entity(
    tableName = "profile",
    foreignKeys = [ForeignKey(
        entity = SubscriberDetailsEntity::class,
        parentColumns = ["id"],
        childColumns = ["subscriberDetailsId"],
        onDelete = ForeignKey.CASCADE,
        onUpdate = ForeignKey.CASCADE
    )]
)
data class ProfileEntity(
    @PrimaryKey
    @ColumnInfo(name = "id") var id: Int,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "uid") var uid: String,
    @ColumnInfo(name = "color") var color: String,
    @ColumnInfo(name = "token") var token: String,
    @ColumnInfo(name = "avatar_uri") var avatarUri: String,
    @ColumnInfo(name = "avatar_id") var avatarId: Int,
    @ColumnInfo(name = "kids") var kids: Boolean,
    @ColumnInfo(name = "adultPinDisabled") var adultPinDisabled: Boolean,
    @ColumnInfo(name = "createdAt") var createdAt: String
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it. It is indexed for
     * parent lookups and stays 0 until set.
     */
    @ColumnInfo(name = "subscriberDetailsId", index = true)
    var subscriberDetailsId: Int = 0


}
