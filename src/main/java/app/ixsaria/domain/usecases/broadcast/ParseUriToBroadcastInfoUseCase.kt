/*
 * Turns a String into BroadcastInfo by delegating to the broadcast audio parser repository.
 */
package app.ixsaria.domain.usecases.broadcast

import app.ixsaria.domain.models.broadcast.BroadcastInfo
import app.ixsaria.domain.repositories.BroadcastAudioParserRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class ParseUriToBroadcastInfoUseCase @Inject constructor(
    private val repository: BroadcastAudioParserRepository,
) : SuspendedBaseUseCase<String, BroadcastInfo?> {
    /**
     * The nullable result is passed straight back, so callers must check for null before using it.
     */
    override suspend fun invoke(params: String): BroadcastInfo? =
        repository.parseBroadcastInfo(params)
}
