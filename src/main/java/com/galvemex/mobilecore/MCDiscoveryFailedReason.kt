package com.galvemex.mobilecore

/** Why the native library's discovery stopped. */
enum class MCDiscoveryFailedReason { BLUETOOTH_ADAPTER_TURNED_OFF, INSUFFICIENT_APP_PERMISSIONS, BLE_SCAN_ERROR }
