/*
 * Keeps one activity record per Room row, each field a nullable column and the key generated on
 * insert.
 */
package pl.draribex.foapp.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
/**
 * Very flat representation of IpressoActivityAdd in room DB
 */
data class OfflineIpressoActivityAdd(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val idCustomer: String?,
    val typeContact: Int?,
    val idContact: String?,
    val key: String?,
    val parameter: Map<String, Any?>?,
    val date: String? = null
)
