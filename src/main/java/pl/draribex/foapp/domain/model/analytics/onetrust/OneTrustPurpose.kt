/*
 * An enum type declared with no constants, so it has no values.
 */
package pl.draribex.foapp.domain.model.analytics.onetrust

enum class OneTrustPurpose
