/*
 * Maps contact data both ways between the domain model and the Ipresso pojo. Null input or null
 * fields become an empty id and a fallback type, so neither direction returns null.
 */
package pl.draribex.foapp.data.source.analytics.ipresso.converter

import pl.draribex.foapp.data.source.analytics.ipresso.service.pojo.contact.IpressoContactData
import pl.draribex.foapp.domain.model.analytics.ContactData
import timber.log.Timber

/**
 * ContactData converter.
 */
object ContactDataConverter {
    fun domainToPojo(data: ContactData?): IpressoContactData {
        return IpressoContactData(
            idContact = data?.idContact ?: "",
            typeContact = data?.type?.id ?: 0
        )
    }

    fun pojoToDomain(data: IpressoContactData?): ContactData {
        Timber.d("ipresso pojoToDomain $data")
        return ContactData(
            idContact = data?.idContact ?: "",
            type = ContactData.Type.values().find {
                data?.typeContact == it.id
            } ?: ContactData.Type.NONE

        )
    }
}
