/*
 * Holds a battery charge reading as a single Byte percent value, with no range check.
 */
package com.galvemex.remotecontrol.interfacemodel.features.batterystate

data class BatteryCharge(val percentValue: Byte)
