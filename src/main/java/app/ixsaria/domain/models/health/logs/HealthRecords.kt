package app.ixsaria.domain.models.health.logs

import app.ixsaria.domain.models.HiShortDeviceInfo
import java.util.Date

/**
 * Container for health records of a specific health value type
 *
 * A HealthRecords<T> object contains a list of health records of  type T
 *
 * @param T HealthValue - The value of a particular health data type
 * @property records List<HealthRecord<T>> - List of health records of type T
 *
 * @see HealthValue - The value of a particular health data type
 * @see HealthRecord - Represents a single health record of a specific HealthValue and its outer DeviceLogItemContext
 * @see DeviceLogItemContext - The context of a health record including the device info, item interval, and reconstructed time info
 * @see Interval - Represents the interval of the health record on the device side
 * @see Accuracy - The accuracy of a health record including EXACT or APPROXIMATE
 * @see ReconstructedTime - Represents the reconstructed start and end times of a health record
 * @see HiShortDeviceInfo - Summary of the device info
 *
 * @constructor Create a HealthRecords<T> object
 */
data class HealthRecords<T : HealthValue>(
    val records: List<HealthRecord<T>>
) {
    /**
     * Represents the accuracy of a health record
     *
     * @property EXACT HealthRecord accuracy is exact
     * @property APPROXIMATE HealthRecord accuracy is approximate
     */
    enum class Accuracy {
        /**
         * Declaration order sets ordinal and compareTo, so EXACT sorts before APPROXIMATE;
         * reordering these entries changes any ordering or storage that relies on ordinals.
         */
        EXACT,
        /**
         * With only these two values, a when over Accuracy covering both is exhaustive without an
         * else branch, so adding a value makes such when expressions fail to compile until they
         * handle it.
         */
        APPROXIMATE;
    }

    /**
     * Represents the interval of a health record on the device side
     *
     * @property bootCycleId Long - The boot cycle id of the health record
     * @property startTimeSinceBoot Int - The start time of the health record since the device's last boot
     * @property duration Int - The duration of the health record
     *
     * @constructor Create an Interval
     */
    data class Interval(
        val bootCycleId: Long,
        val startTimeSinceBoot: Int,
        val duration: Int
    )

    /**
     * Represents the reconstructed start and end times of a health record
     *
     * @property minStart Date? - The minimum start time of the health record
     * @property maxEnd Date - The maximum end time of the health record
     * @property accuracy Accuracy - The accuracy of the health record
     * @see Accuracy - The accuracy of a health record including EXACT or APPROXIMATE
     *
     * @constructor Create a ReconstructedTime
     */
    data class ReconstructedTime(
        val minStart: Date?,
        val maxEnd: Date,
        val accuracy: Accuracy
    )

    /**
     * Context of a health record
     *
     * @property interval Interval - The interval of the health record on the device side
     * @property reconstructedTime ReconstructedTime - The reconstructed start and end times of the health record
     * @property sequenceNumber Int? - The health record's ordinal number
     * @property deviceInfo HiShortDeviceInfo - Summary of the device info
     * @see HiShortDeviceInfo - Basic device info
     *
     * @constructor Create a DeviceLogItemContext
     */
    data class DeviceLogItemContext(
        val interval: Interval,
        val reconstructedTime: ReconstructedTime,
        val sequenceNumber: Int?,
        val deviceInfo: HiShortDeviceInfo
    )

    /**
     * Represents a single health record
     *
     * @property value T - The health record value
     * @property context DeviceLogItemContext - The health record context
     * @see HealthRecords - Container for health records of a specific health value type
     * @constructor Create a HealthRecord
     */
    data class HealthRecord<out T : HealthValue>(
        val value: T,
        val context: DeviceLogItemContext
    )
}
