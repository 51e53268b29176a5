package com.galvemex.health.component.service.sync

/** Represents the health error. */
sealed interface HealthError {

    /** Additional information in case of a communication failure. */
    sealed class CommunicationFailureReason {

        /** Health client is not connected to the device. */
        object NotConnected : CommunicationFailureReason()

        /** Communication operation failed for other reasons. */
        data class OperationFailure(val message: String) : CommunicationFailureReason()
    }

    /** Represents the communication failure. */
    data class CommunicationFailure(val reason: CommunicationFailureReason) : HealthError

    /** Additional information in case of an invalid request. */
    sealed class InvalidRequestReason {

        /** Feature is not supported. */
        object Unsupported : InvalidRequestReason()
    }

    /** Represents the invalid request. */
    data class InvalidRequest(val reason: InvalidRequestReason) : HealthError

    /** Additional information in case of invalid argument. */
    sealed class InvalidArgumentReason {

        /** The date interval is incorrect. */
        object IncorrectDateInterval : InvalidArgumentReason()

        /** Specifies health device data outside of supported range. */
        object IncorrectHealthValue : InvalidArgumentReason()

        /** Specified data fell outside of supported range. Argument contains the specific data. */
        data class OutOfRange(val message: String) : InvalidArgumentReason()

        /**
         * A date is slightly outside of the supported range. Argument contains the specific date.
         */
        data class IncorrectDate(val message: String) : InvalidArgumentReason()
    }

    /** Represents an invalid argument. */
    data class InvalidArgument(val reason: InvalidArgumentReason) : HealthError

    /** Additional information in case of data sync failure. */
    sealed class DataSyncFailureReason {

        /** Data synchronization is disabled. */
        object SyncDisabled : DataSyncFailureReason()

        /** Data synchronization is currently in progress. */
        object SyncInProgress : DataSyncFailureReason()
    }

    /**
     * Represents a data sync failure; the reason tells whether sync is turned off or another sync
     * is already running. DataSyncFailureReason.SyncDisabled is a different type from
     * LiveValueFailureReason.SyncDisabled, so a branch matching one never matches the other.
     * Because HealthError and each reason class are sealed, adding a subtype breaks every
     * exhaustive when over them until a branch is added.
     */
    data class DataSyncFailure(val reason: DataSyncFailureReason) : HealthError

    /** Additional information in case of analytics log failure. */
    sealed class AnalyticsLoggingFailureReason {

        /** Analytics logging is disabled. */
        object LoggingDisabled : AnalyticsLoggingFailureReason()

        /** Analytics logging is in progress */
        object LoggingInProgress : AnalyticsLoggingFailureReason()
    }

    /**
     * Represents an analytics logging failure; the reason tells whether logging is turned off or
     * another logging run is still in progress. Reason objects are singletons and match by
     * identity, while data class errors compare by their reason, so two failures with the same
     * reason are equal.
     */
    data class AnalyticsLoggingFailure(val reason: AnalyticsLoggingFailureReason) : HealthError

    /**
     * An internal failure not related to input state or already handled failure, including an
     * error message.
     */
    data class InternalFailure(val message: String) : HealthError

    /** Additional information in case of statistics failure. */
    sealed class StatisticsFailureReason {

        /** Cannot get statistics of invalid health profile. */
        object NoHealthProfile : StatisticsFailureReason()
    }

    /** Failure on getting statistics. */
    data class StatisticsFailure(val reason: StatisticsFailureReason) : HealthError

    /** Additional information in case of live health value failure. */
    sealed class LiveValueFailureReason {

        /** Synchronization is disabled by settings. */
        object SyncDisabled : LiveValueFailureReason()

        /** Device is in charger, no data can be retrieved. */
        object DeviceInCharger : LiveValueFailureReason()

        /** No phone is connected as ear device. */
        object NoPhoneEarDevice : LiveValueFailureReason()

        /** No health profile is available. */
        object NoHealthProfile : LiveValueFailureReason()
    }

    /** Failure on getting the latest health value. */
    data class LiveValueFailure(val reason: LiveValueFailureReason) : HealthError
}
