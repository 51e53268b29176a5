package com.galvemex.mobilecore.device.file

/**
 * Number of a file in the device's file allocation table.
 */
typealias FileId = UInt
