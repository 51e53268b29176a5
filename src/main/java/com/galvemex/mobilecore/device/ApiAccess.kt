/*
 * Declares a common access type exposing a boolean state flow, and five nested types that each
 * combine it with one imported access interface.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.file.FileAccess
import com.galvemex.mobilecore.device.fragmentation.FragmentationAccess
import com.galvemex.mobilecore.device.hp.HpAccess
import com.galvemex.mobilecore.device.memory.MemoryAccess
import com.galvemex.mobilecore.device.sam.SamAccess

import kotlinx.coroutines.flow.StateFlow

interface ApiAccess {
    /**
     * Every nested access type inherits this one observable flag.
     */
    val inUse: StateFlow<Boolean>

    interface File : ApiAccess, FileAccess

    interface Fragmentation : ApiAccess, FragmentationAccess

    interface Hp : ApiAccess, HpAccess

    interface Memory : ApiAccess, MemoryAccess

    interface Sam : ApiAccess, SamAccess
}
