package pl.draribex.foapp.appstructure.domain.util

object IsEmailValidUseCase {

    fun isValid(email: String): Boolean = listOf<(String) -> Boolean>(
        IsEmailValidUseCase::isNotEmpty,
        IsEmailValidUseCase::atSignNotAtStart,
        IsEmailValidUseCase::containsAtSign,
        IsEmailValidUseCase::dotAfterAtSign,
        IsEmailValidUseCase::containsDot,
        IsEmailValidUseCase::dotNotInLastTwo,
    ).all { check -> check(email) }

    // should not be empty
    private fun isNotEmpty(value: String) = value.isNotEmpty()

    // @ is not at the beginning
    private fun atSignNotAtStart(value: String) = value.indexOf('@') != 0

    // contains @
    private fun containsAtSign(value: String) = value.contains('@')

    // . should occur after @
    private fun dotAfterAtSign(value: String) = value.lastIndexOf('.') - value.indexOf('@') > 1

    // contains .
    private fun containsDot(value: String) = value.contains('.')

    // . should occur at least two chars before the end
    private fun dotNotInLastTwo(value: String) = value.lastIndexOf('.') <= value.length - 3
}
