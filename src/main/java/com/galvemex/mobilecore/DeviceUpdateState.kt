package com.galvemex.mobilecore

enum class DeviceUpdateState(val value: Int) {
    Undefined(0), // Invalid state
    Complete(1), // Firmware update is done
    Initialize(2), // Device needs initialization
    WriteConnectivityApp(3), // Device needs the connectivity app to be written
    WriteMarconiConfig(4), // Device needs the config for marconi
    WriteMainApp(5), // Device needs the main app to be written
    WriteHighLevelFiles(6), // Device needs high level files to be written
    WriteMainAppAndHighLevelFiles(7), // Device needs main app and high level files to be written
    Cleanup(8), // Cleanup state
    /**
     * No state uses value 9; the auxiliary states start at 10.
     */
    SetBootSelectionToConnectivityApp(10), // Aux state - sets the boot selection to connectivity app
    SetBootSelectionToMainApp(11), // Aux state - sets the boot selection to main app
    SelectAndBootToConnectivityApp(12), // Aux state - boots the connectivity application
    SelectAndBootToMainApp(13); // Aux state - boots the main application

    companion object {
        /**
         * This lookup has no fallback: an unmatched value, such as 9, throws
         * NoSuchElementException.
         */
        fun from(findValue: Int): DeviceUpdateState = DeviceUpdateState.values().first { it.value == findValue }
    }
}
