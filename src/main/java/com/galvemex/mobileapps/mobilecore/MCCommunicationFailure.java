package com.galvemex.mobileapps.mobilecore;

/**
 * Passed to MCReadFileCallback and MCReadObjectCallback next to the content. There is no success
 * member, so a switch over these values covers only failures. The three access id checks differ
 * only in which permissions fall short, and all of them call for reconnecting.
 */
public enum  MCCommunicationFailure {

    /**
     * The device was disconnected during the requested transaction or no connection was established.
     */
    NOT_CONNECTED,

    /**
     * The device lost the connection during the requested transaction.
     */
    COMMUNICATION_FAILED,

    /**
     * The device reported low battery and denies the access. The app should communicate this status to the customer.
     */
    DEVICE_BATTERY_LOW,

    /**
     * The device was in a state which was considered undefined by the platform. The application should disconnect, show
     * an error message and if the error persist, request a device reboot.
     */
    DEVICE_LOGIC_ERROR,

    /**
     * The device lock has an invalid state which not allows the access to the requested object. The application should
     * disconnect, show an error message and if the error persists, request a device reboot.
     */
    INVALID_DEVICELOCK_STATE,

    /**
     * The request needs more permissions than the application connected with.
     * Disconnect and reconnect with higher permissions.
     */
    PERSISTENT_ACCESS_ID_CHECK_FAILED,

    /**
     * The object requires more permissions than the application connected with.
     * Disconnect and reconnect with higher permissions.
     */
    VOLATILE_ACCESS_ID_CHECK_FAILED,

    /**
     * The object requires more write permissions than the application connected with.
     * Disconnect and reconnect with higher write permissions.
     */
    PERSISTENT_AND_VOLATILE_ACCESS_ID_CHECK_FAILED,

    /**
     * The operation could not be processed by the device.
     */
    OPERATION_FAILED,
}
