/*
 * Models a device category as a BitSet built from a Short, with two named constants and factories
 * that wrap raw values.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet

import kotlinx.serialization.Serializable

@Serializable(with = BleDeviceCategorySerializer::class)
data class BleDeviceCategory(val value: Short): BitSet() {
    /**
     * Calls the inherited set with value during construction, and the factories accept any Short
     * with no range check.
     */
    init {
        set(value)
    }

    companion object {

        val UNCATEGORIZED = BleDeviceCategory(0)
        val FITTING_STATION = BleDeviceCategory(1)

        fun createFromValue(value: Short): BleDeviceCategory {
            return BleDeviceCategory(value)
        }

        fun createFromValues(values: Array<Short>): Array<BleDeviceCategory> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
