package com.galvemex.nativemonitoring.common.internal

/** Identifies a boot cycle of a device. */
public actual typealias BootCycleId = kotlin.Long
