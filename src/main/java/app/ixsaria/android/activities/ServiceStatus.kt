/*
 * Names the states telling a service to start, or why it should stop.
 */
package app.ixsaria.android.activities

enum class ServiceStatus {
    SHOULD_START,
    SHOULD_STOP_DISCONNECTED,
    SHOULD_STOP_UNPAIRED,
    SHOULD_STOP_OTA
}
