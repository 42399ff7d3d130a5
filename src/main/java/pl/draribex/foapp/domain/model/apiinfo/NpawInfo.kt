/*
 * Holds an account code and log level; Moshi generates its JSON adapter at compile time.
 */
package pl.draribex.foapp.domain.model.apiinfo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NpawInfo(
    val accountCode: String,
    val logLevel: String,
)
