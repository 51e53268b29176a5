/*
 * Exposes the repository's country list as a cold Flow that, for each collector, calls
 * getCountries once, emits that single list and then completes.
 */
package app.ixsaria.domain.usecases.account.registration

import app.ixsaria.domain.models.Country
import app.ixsaria.domain.repositories.CountryListRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetCountriesUseCase @Inject constructor(
    private val repository: CountryListRepository,
) : FlowUnitBaseUseCase<List<Country>> {

    override fun invoke(params: Unit): Flow<List<Country>> =
        flow {
            // Because the suspend call sits inside the flow builder, nothing is fetched until
            // something collects the flow.
            emit(repository.getCountries())
        }
}
