package com.galvemex.health.model.device

/**
 * A period a hearing aid spent in or out of its charger, [startTime] and [duration] in seconds
 * within the boot cycle [bootCycleId].
 */
internal data class HCChargingPeriod(
    val bootCycleId: Long,
    val startTime: Int,
    val duration: Int,
    val state: State,
    override val seqNo: Int,
) : Sequential {
    enum class State {
        CHARGING,
        DISCHARGING,
    }
}
