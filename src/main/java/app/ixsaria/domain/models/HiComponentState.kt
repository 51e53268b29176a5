/*
 * Component lifecycle states, including the transitional starting and stopping states.
 */
package app.ixsaria.domain.models

enum class HiComponentState {
    STOPPED, STOPPING, STARTING, STARTED
}
