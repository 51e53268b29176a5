package com.galvemex.mobilecore.device.memory

/**
 * The device memories, the same as the public [com.galvemex.mobilecore.MemoryType].
 */
typealias MemoryType = com.galvemex.mobilecore.MemoryType
