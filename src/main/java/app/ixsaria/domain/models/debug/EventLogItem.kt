/*
 * Models debug event log entries as a sealed hierarchy in which each of the four subclasses passes
 * its own fixed Type to the base class, so an entry's Type always matches its subclass. Every
 * entry carries a name, string parameters and a creation instant.
 */
package app.ixsaria.domain.models.debug

import java.time.Instant

sealed class EventLogItem(
    val eventType: Type,
    val eventName: String,
    val parameters: Map<String, String>,
    val createdOn: Instant
) {
    enum class Type {
        LOG, SCREEN_VIEW, BACKGROUND_OPS, BACKEND_RESPONSE
    }

    /**
     * The createdOn default of Instant.now() is evaluated on each construction, so leaving it out
     * stamps the moment the object is built.
     */
    class Log(
        eventName: String,
        parameters: Map<String, String> = emptyMap(),
        createdOn: Instant = Instant.now()
    ) : EventLogItem(Type.LOG, eventName, parameters, createdOn)

    /**
     * Screen views never carry parameters, so the base class always receives an empty map.
     */
    class ScreenView(
        eventName: String,
        createdOn: Instant = Instant.now()
    ) : EventLogItem(Type.SCREEN_VIEW, eventName, emptyMap(), createdOn)

    class BackgroundOps(
        eventName: String,
        parameters: Map<String, String> = emptyMap(),
        createdOn: Instant = Instant.now()
    ) : EventLogItem(Type.BACKGROUND_OPS, eventName, parameters, createdOn)

    class BackendResponse(
        eventName: String,
        parameters: Map<String, String> = emptyMap(),
        createdOn: Instant = Instant.now()
    ) : EventLogItem(Type.BACKEND_RESPONSE, eventName, parameters, createdOn)
}
