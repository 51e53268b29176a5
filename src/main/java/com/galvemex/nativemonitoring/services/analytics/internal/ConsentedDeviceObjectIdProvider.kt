/*
 * Decides which device object ids analytics may read from a device. An id qualifies only if the
 * device supports it and consent has been given for its schema id. Table ids and singular ids come
 * from two fixed sets in the companion object, and both pass through the same filtering helper.
 * checkSupported looks only at device support and ignores consent.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.extensions.schemaId
import com.galvemex.nativemonitoring.common.internal.extensions.stateObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsConsentProvider

internal class ConsentedDeviceObjectIdProvider(private val analyticsConsentProvider: AnalyticsConsentProvider) {

    fun getAvailableTableDeviceObjectIds(
        device: MonitoringDevice,
    ): Set<DeviceObjectId> =
        getAvailableDeviceObjectIds(device, tableDeviceObjectIds)

    fun getAvailableSingularDeviceObjectIds(
        device: MonitoringDevice,
    ): Set<DeviceObjectId> =
        getAvailableDeviceObjectIds(device, singularDeviceObjectIds)

    fun checkSupported(
        device: MonitoringDevice,
    ): Boolean =
        tableDeviceObjectIds.any { it.isSupported(device) } || singularDeviceObjectIds.any { it.isSupported(device) }

    /**
     * Only ids that pass both checks are kept, and an empty set means none of the given ids are
     * readable.
     */
    private fun getAvailableDeviceObjectIds(
        device: MonitoringDevice,
        objects: Set<DeviceObjectId>,
    ) = objects
        .filter { it.isSupported(device) && it.isConsented() }
        .toSet()

    private fun DeviceObjectId.isSupported(device: MonitoringDevice): Boolean {
        // For array objects, the device is also asked about the matching state object id in the
        // same call.
        return if (this.isArray) {
            device.areObjectsSupported(this, this.stateObjectId)
        } else {
            device.areObjectsSupported(this)
        }
    }

    private fun DeviceObjectId.isConsented(): Boolean {
        // Consent is looked up per schema id, so ids that share a schema id get the same answer.
        return analyticsConsentProvider.isConsentProvided(this.schemaId)
    }

    companion object {

        /**
         * These are the ids tried by getAvailableTableDeviceObjectIds and checkSupported, and a
         * table must be listed here to be considered.
         */
        val tableDeviceObjectIds = setOf(
            // add more tables as more support is added
            DeviceObjectId.EVENT_LOG_TABLE,
            DeviceObjectId.EXCEPTION_LOG,
            DeviceObjectId.EXCEPTION_LOG_BLOB,

            DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE,
            DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2,
            DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE,
            DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE,
            DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE,
        )

        val singularDeviceObjectIds = setOf(
            // add more singular object ids as more support is added
            DeviceObjectId.BATTERY_ID,
        )
    }
}
