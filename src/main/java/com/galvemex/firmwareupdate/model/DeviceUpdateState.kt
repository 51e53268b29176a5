/*
 * Maps device update phases to integer codes; UNDEFINED and COMPLETE count as completed states.
 */
package com.galvemex.firmwareupdate.model

enum class DeviceUpdateState(val value: Int) {
    UNDEFINED(0x00), COMPLETE(0x01), INITIALIZE(0x02),

    WRITE_CONNECTIVITY_APP(0x03), SET_BOOT_SELECTION_TO_CONNECTIVITY_APP(0x0A),

    WRITE_MAIN_APP(0x05), SET_BOOT_SELECTION_TO_MAIN_APP(0x0B),

    WRITE_HIGH_LEVEL_FILES(0x06), CLEANUP(0x08);

    internal val isCompletedState: Boolean
        get() {
            return COMPLETED_STATES.contains(this)
        }

    companion object {
        private val COMPLETED_STATES = listOf(UNDEFINED, COMPLETE)

        /**
         * Returns the entry whose code matches, so 0x0A gives
         * SET_BOOT_SELECTION_TO_CONNECTIVITY_APP; an unknown code throws NoSuchElementException.
         */
        fun from(findValue: Int): DeviceUpdateState = DeviceUpdateState.entries.first { it.value == findValue }
    }
}
