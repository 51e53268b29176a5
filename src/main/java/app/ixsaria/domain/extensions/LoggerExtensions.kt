/*
 * Named wrappers that each pass one fixed event name to EventLogger.logEvent for background work
 * and health, monitoring and connectivity data logging. Keeping the names here lets callers avoid
 * spelling the strings themselves.
 */
package app.ixsaria.domain.extensions

import app.ixsaria.domain.logger.EventLogger

fun EventLogger.sendBackgroundOperationStartedEvent() {
    logEvent("BackgroundOperationStarted")
}

fun EventLogger.sendHealthDataLoggingStartEvent() {
    logEvent("HealthDataLoggingStart")
}

fun EventLogger.sendHealthDataLoggingSuccessEvent() {
    logEvent("HealthDataLoggingSuccess")
}

fun EventLogger.sendHealthDataLoggingFailEvent() {
    logEvent("HealthDataLoggingFail")
}

fun EventLogger.sendHealthDataLoggingUnsupportedEvent() {
    logEvent("HealthDataLoggingUnsupported")
}

fun EventLogger.sendHealthDataLoggingHDConnectionFailEvent() {
    logEvent("HealthDataLoggingHDConnectionFail")
}

fun EventLogger.sendMonitoringDataLoggingStartEvent() {
    logEvent("MonitoringDataLoggingStart")
}

fun EventLogger.sendMonitoringDataLoggingSuccessEvent() {
    logEvent("MonitoringDataLoggingSuccess")
}

fun EventLogger.sendMonitoringDataLoggingFailEvent() {
    logEvent("MonitoringDataLoggingFail")
}

fun EventLogger.sendMonitoringDataLoggingUnsupportedEvent() {
    logEvent("MonitoringDataLoggingUnsupported")
}

fun EventLogger.sendMonitoringDataLoggingHDConnectionFailEvent() {
    logEvent("MonitoringDataLoggingHDConnectionFail")
}

fun EventLogger.sendConnectivityDataLoggingStartEvent() {
    logEvent("ConnectivityDataLoggingStart")
}

fun EventLogger.sendConnectivityDataLoggingSuccessEvent() {
    logEvent("ConnectivityDataLoggingSuccess")
}

fun EventLogger.sendConnectivityDataLoggingFailEvent() {
    logEvent("ConnectivityDataLoggingFail")
}

/**
 * This is the only event that carries a parameter, the login flag as the text "true" or "false".
 */
fun EventLogger.sendDataLoggingPayloadUploadFailedEvent(isUserLoggedIn: Boolean) {
    logEvent("PayloadUploadFailed", "isUserLoggedInKey" to isUserLoggedIn.toString())
}
