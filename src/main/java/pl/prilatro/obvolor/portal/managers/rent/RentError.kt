/*
 * Throwable carrying a rent or payment failure message for the rent use cases.
 */
package pl.prilatro.obvolor.portal.managers.rent

class RentError(message: String?) : Throwable(message)
