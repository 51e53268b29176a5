/*
 * Runs doWork in a coroutine launched on the caller's scope and returns its Job, so the caller can
 * cancel or join it.
 */
package app.ixsaria.domain.usecases.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class ScopedBaseUseCase {

    operator fun invoke(scope: CoroutineScope): Job = scope.launch { doWork() }

    abstract suspend fun doWork()
}
