/*
 * Exposes the latest update notes as a map from title to description. The map comes straight from
 * the latest-updates repository, with no input.
 */
package app.ixsaria.domain.usecases.support.latestupdate

import app.ixsaria.domain.repositories.LatestUpdatesRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class GetLatestUpdatesUseCase @Inject constructor(
    private val latestUpdatesRepository: LatestUpdatesRepository
) : UnitBaseUseCase<Map<String, String>> {

    override operator fun invoke(params: Unit) = latestUpdatesRepository.getLatestUpdatesTitleToDescriptionMap()
}
