package com.galvemex.mobilecore

enum class DeviceFittingType(val value: Int) {
    /**
     * Fitting type not determined yet, e.g. because reading the necessary information from the device
     * is not finished yet. Getting a device in this state from the SDK doesn't necessarily imply an error.
     */
    Unknown(0),

    /**
     * The device is in default state, i.e. it is not fitted to the user and can be fitted e.g. with
     * FIT-teQ or MAI SDK.
     */
    Default(1),

    /**
     * The device is already fitted to the user. As such it is not allowed to be fitted again, neither
     * with FIT-teQ nor MAI SDK. Only changes of volume and program are allowed.
     */
    Customer(2),

    /**
     * The device is locked, e.g. due to warranty contracts or furthermore legal regulations. It is
     * not allowed to fit the device covering contrary to default fitting. Even changes of volume and
     * program are not allowed.
     */
    Locked(3);

    companion object {
        /**
         * Any value outside 0–3 makes first throw NoSuchElementException. Unlike
         * DeviceDistributor.from, there is no fallback to Unknown.
         */
        fun from(findValue: Int): DeviceFittingType = DeviceFittingType.values().first { it.value == findValue }
    }
}
