/*
 * Phases of a Remote Support fitting session: starting, started or stopped.
 */
package app.ixsaria.domain.models.remotesupport

enum class RemoteSupportFittingState {
    STARTING,
    STARTED,
    STOPPED
}
