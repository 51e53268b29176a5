/*
 * Sink contract that AppLogCollector calls with each record it builds.
 */
package app.ixsaria.data.logger

interface Logger {
    fun log(log: Log)
}
