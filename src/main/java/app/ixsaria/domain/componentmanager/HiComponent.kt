/*
 * Lists the runnable components, whether each may be subscribed to, and each one's single optional
 * prerequisite, which dependsOnComponents expands into the full chain.
 */
package app.ixsaria.domain.componentmanager

import app.ixsaria.domain.models.HiComponentState

enum class HiComponent(
    val canSubscribeOn: Boolean,
    private val dependsOnComponent: HiComponent? = null
) {
    DISCOVERY(canSubscribeOn = false),
    PAIRING(canSubscribeOn = false),
    OVER_THE_AIR(canSubscribeOn = true),
    BASIC_REMOTE_CONTROL(canSubscribeOn = true, dependsOnComponent = OVER_THE_AIR),
    ADVANCED_REMOTE_CONTROL(
        canSubscribeOn = false,
        dependsOnComponent = BASIC_REMOTE_CONTROL
    ),
    MONITORING(canSubscribeOn = true),
    CONFIGURATION(canSubscribeOn = true),
    HEALTH(canSubscribeOn = true),
    REMOTE_SUPPORT(canSubscribeOn = false);

    /**
     * Recurses down the chain, deepest first: ADVANCED_REMOTE_CONTROL gives [OVER_THE_AIR,
     * BASIC_REMOTE_CONTROL]; a component with no prerequisite gives an empty list.
     */
    fun dependsOnComponents(): List<HiComponent> =
        dependsOnComponent?.let {
            (it.dependsOnComponents() + it).distinct()
        } ?: listOf()

    /**
     * A component absent from the map counts as not started.
     */
    fun isStarted(states: Map<HiComponent, HiComponentState>): Boolean =
        states[this] == HiComponentState.STARTED
}
