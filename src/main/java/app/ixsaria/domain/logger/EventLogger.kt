package app.ixsaria.domain.logger

/**
 * Analytics on specific user interaction
 */
interface EventLogger {

    fun logEvent(eventName: String, eventData: Map<String, String>)

    /**
     * Vararg form of logEvent, for a few key-value pairs written inline.
     */
    fun logEvent(eventName: String, vararg eventData: Pair<String, String>)
}
