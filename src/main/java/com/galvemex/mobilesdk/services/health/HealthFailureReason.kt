/*
 * Models health failures as a closed hierarchy of five sealed groups: communication, data sync,
 * analytics, statistics and live values. Each leaf class has a default description that callers
 * may override. A when over a group is exhaustive, and toString prints the leaf name with its
 * description.
 */
package com.galvemex.mobilesdk.services.health

/**
 * Why a health request failed.
 */
sealed class HealthFailureReason(val description: String = "") {
    /**
     * Leaves are plain classes, not data classes or objects, so == compares identity; match them
     * with is.
     */
    sealed class CommunicationFailureReason(description: String) : HealthFailureReason(description) {
        class NotConnected(description: String = "Device not connected.") : CommunicationFailureReason(description)
        class OperationFailure(description: String = "Operation failed.") : CommunicationFailureReason(description)
    }

    /**
     * A SyncDisabled also exists under LiveValueFailureReason. The two are distinct types, so a
     * check must name the right parent.
     */
    sealed class DataSyncFailureReason(description: String) : HealthFailureReason(description) {
        class SyncDisabled(description: String = "Sync is disabled.") : DataSyncFailureReason(description)
        class SyncUnsupported(description: String = "Sync is not supported.") : DataSyncFailureReason(description)
        class SyncInProgress(description: String = "Sync is in progress.") : DataSyncFailureReason(description)
    }

    sealed class AnalyticsFailureReason(description: String) : HealthFailureReason(description) {
        class LoggingDisabled(description: String = "Logging is disabled.") : AnalyticsFailureReason(description)
        class LoggingInProgress(description: String = "Logging is in progress.") : AnalyticsFailureReason(description)
    }

    /**
     * NoHealthProfile also exists under LiveValueFailureReason as a separate type.
     */
    sealed class StatisticsFailureReason(description: String) : HealthFailureReason(description) {
        class NoHealthProfile(description: String = "No health profile.") : StatisticsFailureReason(description)
    }

    sealed class LiveValueFailureReason(description: String) : HealthFailureReason(description) {
        class SyncDisabled(description: String = "Sync is disabled.") : LiveValueFailureReason(description)
        class DeviceInCharger(description: String = "Device is in the charger.") : LiveValueFailureReason(description)
        class NoPhoneEarDevice(description: String = "No phone ear device.") : LiveValueFailureReason(description)
        class NoHealthProfile(description: String = "No health profile.") : LiveValueFailureReason(description)
    }

    /**
     * Uses the runtime leaf's simple name, for example NotConnected(description='Device not
     * connected.').
     */
    override fun toString(): String = "${javaClass.simpleName}(description='$description')"
}
