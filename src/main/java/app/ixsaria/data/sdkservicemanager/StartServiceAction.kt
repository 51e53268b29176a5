package app.ixsaria.data.sdkservicemanager

import app.ixsaria.domain.models.HiActionResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [startService] as a coroutine-scoped block and returns its response.
 * The scope itself is not used.
 */
internal class StartServiceAction(
    private val startService: suspend () -> HiActionResponse,
) {
    /**
     * Returns whatever startService returns; anything it throws propagates to the caller.
     */
    suspend operator fun invoke(scope: CoroutineScope) = startService()
}
