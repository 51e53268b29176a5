/*
 * Contract for storing log payload strings and deleting every stored log.
 */
package app.ixsaria.domain.logger

interface DatalakeLogHandler {

    fun savePayload(payload: String)

    fun deleteAllLogs()
}
