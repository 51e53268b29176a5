package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiConfigurationRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout

class GetRendezvousIdsUseCase @Inject constructor(
	private val hiConfigurationRepository: HiConfigurationRepository
) : UnitSuspendedBaseUseCase<Map<HiSide, String>> {

	/**
	 * Order matters: catch must follow timeout to turn its exception into an empty map. Callers
	 * cannot tell a timeout from an upstream failure.
	 */
	override suspend fun invoke(params: Unit): Map<HiSide, String> {
		// Get the first non-null value or return an empty map after 10 sec or in case of a crash or time out.
		return hiConfigurationRepository.ridFlow
			.filterNotNull()
			.timeout(10.seconds)
			.catch { emit(emptyMap()) }
			.first()
	}
}
