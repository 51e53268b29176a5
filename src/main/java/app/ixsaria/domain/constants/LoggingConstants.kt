/*
 * Holds module-internal string constants naming logging events: monitoring, connectivity and
 * health data logging, each with start, success and failure outcomes, plus a failed payload
 * upload, a started background operation and a key for whether the user is logged in.
 */
package app.ixsaria.domain.constants

// --- 1. Monitoring Data Logging ---
internal const val MONITORING_DATA_LOGGING_START_EVENT = "MonitoringDataLoggingStart"
internal const val MONITORING_DATA_LOGGING_SUCCESS_EVENT = "MonitoringDataLoggingSuccess"
/**
 * Monitoring and health separate an HD connection failure and an unsupported case from the generic
 * failure; connectivity has only start, success and fail.
 */
internal const val MONITORING_DATA_LOGGING_HD_CONNECTION_FAIL_EVENT = "MonitoringDataLoggingHDConnectionFail"
internal const val MONITORING_DATA_LOGGING_UNSUPPORTED_EVENT = "MonitoringDataLoggingUnsupported"
internal const val MONITORING_DATA_LOGGING_FAIL_EVENT = "MonitoringDataLoggingFail"

// --- 2. Connectivity Data Logging ---
internal const val CONNECTIVITY_DATA_LOGGING_START_EVENT = "ConnectivityDataLoggingStart"
internal const val CONNECTIVITY_DATA_LOGGING_SUCCESS_EVENT = "ConnectivityDataLoggingSuccess"
internal const val CONNECTIVITY_DATA_LOGGING_FAIL_EVENT = "ConnectivityDataLoggingFail"

// --- 3. Health Data Logging ---
internal const val HEALTH_DATA_LOGGING_START_EVENT = "HealthDataLoggingStart"
internal const val HEALTH_DATA_LOGGING_SUCCESS_EVENT = "HealthDataLoggingSuccess"
internal const val HEALTH_DATA_LOGGING_HD_CONNECTION_FAIL_EVENT = "HealthDataLoggingHDConnectionFail"
internal const val HEALTH_DATA_LOGGING_UNSUPPORTED_EVENT = "HealthDataLoggingUnsupported"
internal const val HEALTH_DATA_LOGGING_FAIL_EVENT = "HealthDataLoggingFail"

// --- 4. Data Logging Feature ---
internal const val DATA_LOGGING_PAYLOAD_UPLOAD_FAILED_EVENT = "PayloadUploadFailed"

// --- 5. Background ---
internal const val BACKGROUND_OPERATION_STARTED_EVENT = "BackgroundOperationStarted"

// --- 6. Common / Session Keys ---
internal const val IS_USER_LOGGED_IN_EVENT_KEY = "isUserLoggedInKey"
