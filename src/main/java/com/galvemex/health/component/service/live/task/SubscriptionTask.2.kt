package com.galvemex.health.component.service.live.task

import com.galvemex.health.common.Result
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.LiveValueInternal
import com.galvemex.health.model.log.HealthValue

/**
 * Logs each device entry. The success and failure checks are made separately, so an entry matching
 * neither logs nothing. The live value goes through privateMessage, unlike the fixed text and
 * serial number.
 */
internal fun <T : HealthValue<T>> Map<DeviceInfo, Result<LiveValueInternal<T>>>.logLiveResults(tag: String) {
    forEach { (deviceInfo, value) ->
        value.successOrNull?.run {
            logD(
                tag,
                DebugMessage.publicMessage(
                    "Device: ",
                ),
                DebugMessage.serialNumberMessage(
                    deviceInfo.serialNumber,
                ),
                DebugMessage.publicMessage(
                    " has LIVE value ",
                ),
                DebugMessage.privateMessage(
                    result.value,
                ),
            )
        }
        // asDebugMessages gives an array, spread after the fixed prefix so the whole error lands
        // in the same logD call.
        value.asFailure?.run {
            logD(
                tag,
                DebugMessage.publicMessage(
                    "Device: ",
                ),
                DebugMessage.serialNumberMessage(
                    deviceInfo.serialNumber,
                ),
                DebugMessage.publicMessage(
                    " LIVE value error: ",
                ),
                *error.asDebugMessages(),
            )
        }
    }
}

/**
 * Every entry is logged as persisted; an empty map logs nothing.
 */
internal fun <T : HealthValue<T>> Map<DeviceInfo, T>.logPersistedResult(tag: String) =
    forEach { (deviceInfo, value) ->
        logD(
            tag,
            DebugMessage.publicMessage(
                "Device: ",
            ),
            DebugMessage.serialNumberMessage(
                deviceInfo.serialNumber,
            ),
            DebugMessage.publicMessage(
                " has PERSISTED value ",
            ),
            DebugMessage.privateMessage(
                value,
            ),
        )
    }
