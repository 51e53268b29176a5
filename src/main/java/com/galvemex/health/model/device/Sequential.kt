package com.galvemex.health.model.device

/**
 * An entry of a device's rolling log, numbered in the order the device wrote it.
 */
internal interface Sequential {
    val seqNo: Int
}
