package com.galvemex.remotecontrol.implementation.migration

import com.galvemex.remotecontrol.AnalyticsLoggingEvents
import com.galvemex.remotecontrol.implementation.remotecontrol.AnalyticsLoggerImpl
import com.galvemex.remotecontrol.implementation.remotecontrol.DataStoreImpl
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.PrivacyAppLoggerAccess
import com.galvemex.remotecontrol.interfacemodel.versioning.SemanticVersion
import java.sql.Timestamp

/**
 * A migration describes how a data structure from an older release needs to be mapped to the data structure from a newer release such that the data is transferred to the new release.
 *
 * @param [IT] identifies the migration data type, ie. what will be supplied to [migrate] to perform the migration
 * @param threshold is the version from which this migration becomes active, i.e. when this migration describes a mapping that is needed in release v1.2.0 then this is the threshold
 *
 * Specific implementations are expected to implement [migrate]
 */
internal abstract class Migration<in IT>(val threshold: SemanticVersion) {

    companion object {
        fun debugPrintForDataStore(store: DataStoreImpl, privacyLogger: PrivacyAppLoggerAccess) {
        }
    }

    /**
     * Applicable if [from] is below [threshold] and [to] is at or above it
     */
    private fun applicable(from: SemanticVersion, to: SemanticVersion) = from < threshold && to >= threshold

    /**
     * Runs [migrate] if the migration is applicable for the version change and logs the outcome to analytics
     * @param from is the previous version for identifying from which version the migration was done
     * @param to is the version for identifying to which version the migration was done
     * @param analyticsLogger used to log event
     * @param privacyLogger used for logging the migration process
     * @param migrationContext is used to uniquely identify where the migration event occurred e.g. "Profile Migration", "Property Migration"
     * @param input is the data structure before migration
     * @return the result of the migration
     */
    fun migrateIfApplicable(from: SemanticVersion, to: SemanticVersion, analyticsLogger: AnalyticsLoggerImpl, privacyLogger: PrivacyAppLoggerAccess, migrationContext: String, input: IT): MigrationResult {
        // The migration runs only when the version change crosses the threshold upward. With
        // threshold 1.2.0, going from 1.1.5 to 1.2.0 runs it. Going from 1.2.0 to 1.3.0 does not,
        // and neither does a downgrade from 1.3.0 to 1.1.0.
        if (!applicable(from, to)) {
            // migrate is not called and no analytics event is sent in this case.
            return MigrationResult.NOT_APPLICABLE
        }
        // An event is logged for both SUCCESS and FAILURE. If migrate throws, no event is logged.
        return migrate(input, privacyLogger).also {
            logMigrationEvent(analyticsLogger, migrationContext, it, from, to)
        }
    }

    /**
     * Logs migration event to analytics
     * @param analyticsLogger used to log event
     * @param migrationContext describes the purpose of the migration as String e.g. "Profile Migration"
     * @param migrationResult is the outcome of the migration as MigrationResult enum
     * @param from is the previous version for identifying from which version the migration was done
     * @param to is the version for identifying to which version the migration was done
     */
    private fun logMigrationEvent(analyticsLogger: AnalyticsLoggerImpl, migrationContext: String, migrationResult: MigrationResult, from: SemanticVersion, to: SemanticVersion) {
        // All values are strings. The timestamp uses java.sql.Timestamp format in the JVM default
        // time zone, and the result is lowercased, e.g. "success".
        analyticsLogger.logEvent(
            AnalyticsLoggingEvents.RC_MIGRATION_EVENT,
            hashMapOf(
                "Timestamp" to Timestamp(System.currentTimeMillis()).toString(),
                "MigrationContext" to migrationContext,
                "MigrationResult" to migrationResult.toString().lowercase(),
                "From" to from.toString(),
                "To" to to.toString()
            )
        )
    }

    /**
     * Performs the migration using the specific data type supplied to Migration<T>.
     *
     * @param privacyLogger used for logging the migration process
     * @param input is the data structure before migration
     */
    protected abstract fun migrate(input: IT, privacyLogger: PrivacyAppLoggerAccess): MigrationResult

    /**
     * migrateIfApplicable returns NOT_APPLICABLE without calling migrate. The lowercased constant
     * names are the logged analytics values, so renaming a constant changes what is recorded.
     */
    enum class MigrationResult {
        NOT_APPLICABLE,
        SUCCESS,
        FAILURE
    }

}
