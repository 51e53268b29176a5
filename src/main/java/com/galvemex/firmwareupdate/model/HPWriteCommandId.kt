package com.galvemex.firmwareupdate.model

/**
 * Enum describing available HP write commands.
 */
enum class HPWriteCommandId(val value: UByte) {
    /**
     * Write IDs differ from read IDs: IDENTIFICATION is 0xBE here.
     */
    IDENTIFICATION(0xBEu), BOOT_SELECTION(0xBCu)
}
