/*
 * Three gender values carried in the service's login data objects.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.login

enum class GenderTypePojo {
    MALE,
    FEMALE,
    OTHER
}
