/*
 * Converts the SDK's TapSensitivity to and from the monitoring layer's MOTapSensitivity, mapping
 * each level to the one with the same name. The map form is keyed by serial number for that layer.
 */
package com.galvemex.mobilesdk.services.configuration.internal

import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.configuration.TapSensitivity
import com.galvemex.monitoring.MOTapSensitivity

internal class TapSensitivityExtension {
    companion object {
        /**
         * If two devices share a serial number, mapKeys keeps only the later entry.
         */
        fun Map<PairedDevice, TapSensitivity>.toMOTapSensitivity(): Map<String, MOTapSensitivity> {
            return this.mapKeys { it.key.serialNumber }.mapValues { it.value.toMOTapSensitivity() }
                .toMutableMap()
        }

        /**
         * There is no else branch, so adding a level to either enum fails to compile until both
         * functions handle it.
         */
        fun TapSensitivity.toMOTapSensitivity(): MOTapSensitivity {
            return when (this) {
                TapSensitivity.LOW -> MOTapSensitivity.LOW
                TapSensitivity.MEDIUM -> MOTapSensitivity.MEDIUM
                TapSensitivity.HIGH -> MOTapSensitivity.HIGH
            }
        }

        fun MOTapSensitivity.toTapSensitivity(): TapSensitivity {
            return when (this) {
                MOTapSensitivity.LOW -> TapSensitivity.LOW
                MOTapSensitivity.MEDIUM -> TapSensitivity.MEDIUM
                MOTapSensitivity.HIGH -> TapSensitivity.HIGH
            }
        }
    }
}
