/*
 * Holds one subscribe-for-action request: a time limit, the components to watch and the suspend
 * action to run.
 */
package app.ixsaria.domain.usecases.componentManager

import app.ixsaria.domain.componentmanager.HiComponent

import kotlin.time.Duration

data class SubscribeForActionUseCaseParams(
    val limit: Duration,
    val components: List<HiComponent>,
    val action: suspend () -> Unit,
)
