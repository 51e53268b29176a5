/*
 * Models a serializable health log as a list of items, each pairing a value of type T with its
 * device context: a boot-relative interval, a reconstructed time window, an optional sequence
 * number and short device info. Dates, accuracy and side use the named custom serializers.
 */
package app.ixsaria.data.models.health

import app.ixsaria.data.serializers.AccuracyAsStringSerializer
import app.ixsaria.data.serializers.DateAsJwtSerializer
import app.ixsaria.data.serializers.HiSideAsStringSerializer
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.health.logs.HealthRecords
import kotlinx.serialization.Serializable
import java.util.Date

@Serializable
data class PersistedHealthLog<out T : PersistedHealthValue>(
    val items: List<Item<T>>
) {
    @Serializable
    data class Item<out T : PersistedHealthValue>(
        val value: T,
        val context: DeviceLogItemContext
    )

    @Serializable
    data class DeviceLogItemContext(
        val interval: Interval,
        val reconstructedTime: ReconstructedTime,
        val sequenceNumber: Int?,
        val deviceInfo: HiShortDeviceInfo
    )

    @Serializable
    data class Interval(
        val bootCycleId: Long,
        val startTimeSinceBoot: Int,
        val duration: Int,
    )

    @Serializable
    data class ReconstructedTime(
        @Serializable(with = DateAsJwtSerializer::class)
        val minStart: Date?,
        @Serializable(with = DateAsJwtSerializer::class)
        val maxEnd: Date,
        @Serializable(with = AccuracyAsStringSerializer::class)
        val accuracy: HealthRecords.Accuracy,
    )

    @Serializable
    data class HiShortDeviceInfo(
        val isEarPhone: Boolean,
        val serialNumber: String,
        @Serializable(with = HiSideAsStringSerializer::class)
        val hiSide: HiSide
    )
}
