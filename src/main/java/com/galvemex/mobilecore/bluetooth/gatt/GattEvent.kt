package com.galvemex.mobilecore.bluetooth.gatt

/**
 * A callback of the Bluetooth GATT stack, as reported by [WatchGattCallback].
 */
sealed class GattEvent
