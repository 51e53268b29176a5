package com.galvemex.nativemonitoring.common.internal

/** Identifies a boot cycle of a device. */
public typealias BootCycleId = kotlin.Long
