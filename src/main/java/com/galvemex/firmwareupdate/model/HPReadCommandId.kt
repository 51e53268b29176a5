package com.galvemex.firmwareupdate.model

/**
 * Enum describing available HP read commands.
 */
enum class HPReadCommandId(val value: UByte) {
    /**
     * Read IDs differ from write IDs: IDENTIFICATION is 0x00 here.
     */
    IDENTIFICATION(0x00u), BOOTINFO(0x56u)
}
