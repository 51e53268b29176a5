/*
 * Turns the repository's nullable current country into a result, so callers handle a missing
 * country as a typed failure instead of a null.
 */
package app.ixsaria.domain.usecases.account.registration

import app.ixsaria.domain.models.Country
import app.ixsaria.domain.repositories.CountryListRepository
import app.ixsaria.domain.responsewrappers.UseCaseResult
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase

import javax.inject.Inject

class GetCurrentCountryUseCase @Inject constructor(private val repository: CountryListRepository) :
	UnitSuspendedBaseUseCase<UseCaseResult<Country, GetCurrentCountryError>> {
	
	override suspend fun invoke(params: Unit): UseCaseResult<Country, GetCurrentCountryError> =
		repository.getCurrentCountry()
			?.run { UseCaseResult.Success(this) }
			?: UseCaseResult.Fail(GetCurrentCountryError.CURRENT_COUNTRY_IS_MISSING)
	
}
