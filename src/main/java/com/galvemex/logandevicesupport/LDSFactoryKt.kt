@file:JvmName("LDSFactoryKt")

package com.galvemex.logandevicesupport

import com.galvemex.logandevicesupport.device.DeviceIo

/**
 * Set by every LDSFactory constructor; reading it before any factory exists throws
 * UninitializedPropertyAccessException.
 */
lateinit var deviceIoInstance: DeviceIo

/**
 * Function form of [deviceIoInstance] that callers use.
 */
@JvmName("deviceIo")
fun getDeviceIoInstance(): DeviceIo = deviceIoInstance
