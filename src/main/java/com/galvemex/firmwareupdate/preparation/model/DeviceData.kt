package com.galvemex.firmwareupdate.preparation.model

/**
 * What the backend needs to prepare new firmware for a device: its identification, tuning data
 * (keyed by memory address), fitting blob, origin files (keyed by file id), usage logging objects
 * (keyed by object name) and the user adjustments, when the device has them.
 */
class DeviceData(
    val identification: ByteArray,
    val tuningData: Map<UInt, UByteArray>,
    val fittingModelBlob: ByteArray,
    val originBlobs: Map<Int, ByteArray>,
    val usageLogging: Map<String, ByteArray>,
    val userAdjustmentBlob: ByteArray?,
)
