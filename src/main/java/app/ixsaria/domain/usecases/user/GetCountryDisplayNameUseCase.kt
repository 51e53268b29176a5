/*
 * Resolves a country code to a Country through the repository, falling back to a Country whose
 * name and code both echo the input.
 */
package app.ixsaria.domain.usecases.user

import app.ixsaria.domain.models.Country
import app.ixsaria.domain.repositories.CountryListRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

/**
 * Returns country name, for ex. for 'PL' -> 'Poland'
 */
class GetCountryDisplayNameUseCase @Inject constructor(
    private val countryListRepository: CountryListRepository,
) : SuspendedBaseUseCase<String?, Country> {

    /**
     * A null code, or a code the repository has no country for, yields Country(name = code, code =
     * code), with empty strings for a null code.
     */
    override suspend fun invoke(params: String?): Country = params
        ?.let { countryListRepository.getCountryForCountryCode(it) }
        ?: Country(name = params ?: "", code = params ?: "")
}
