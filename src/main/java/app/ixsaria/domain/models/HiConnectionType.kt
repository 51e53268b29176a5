/*
 * Two connection modes, each with the name used when logging events.
 */
package app.ixsaria.domain.models

enum class HiConnectionType(val eventLogName: String) {
    ALWAYS_CONNECTED(eventLogName = "AlwaysOn"),
    AUTOMATIC_DISCONNECT(eventLogName = "Automatic")
}
