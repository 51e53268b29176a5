package com.galvemex.remotecontrol.interfacemodel.common

/**
 * RemoteControlError carries these values as its code. The UNKNOWN_FITTING_STATE values tell apart
 * why the fitting state could not be determined. The PRESETS_PERSISTENCY values cover writing,
 * reading and unknown schema versions of persisted custom presets.
 */
enum class RemoteControlErrorCode {

    /**
     * Hearing device access went wrong somehow. Something impacted an action which requires that the app's connection to the hearing device is established.
     */
    HEARING_DEVICE_ACCESS_FAILED,

    HEARING_DEVICE_ACCESS_FAILED_NOT_READY,

    HEARING_DEVICE_ACCESS_FAILED_NOT_CONNECTED,

    /**
     * The fitting state is unknown because there is no internet connection.
     */
    UNKNOWN_FITTING_STATE_NO_INTERNET_CONNECTION,

    /**
     * The fitting state is unknown because the request to the webservice timed out.
     */
    UNKNOWN_FITTING_STATE_REQUEST_TIMEOUT,

    /**
     * The fitting state is unknown because the webservice was unavailable.
     */
    UNKNOWN_FITTING_STATE_SERVICE_UNAVAILABLE,

    /**
     * The fitting state is unknown for an unspecified general reason.
     */
    UNKNOWN_FITTING_STATE_UNSPECIFIED_ERROR,

    BATTERY_LOW,

    INCOMPATIBLE_HEARING_DEVICES,

    /**
     * The app was unable to process the fitting state data.
     */
    FITTING_STATE_INTERPRETATION_FAILED,

    /**
     * The app cannot be used with the currently paired hearing devices since its patient id does not match the patient id of the last hearing device it was connected to.
     */
    INCONSISTENT_FITTING_ID_ERROR,

    /**
     * Failed to store persisted custom presets.
     */
    PRESETS_PERSISTENCY_WRITE_FAILURE,

    /**
     * Failed to read in stored persisted custom presets.
     */
    PRESETS_PERSISTENCY_READ_FAILURE,

    /**
     * Stored persisted custom presets could not be read in since their versioning is not known.
     */
    PRESETS_PERSISTENCY_SCHEMA_UNKNOWN,

    /**
     * Hearing device not supported. The connected hearing device is not supporting the remote control framework.
     */
    HEARING_DEVICE_NOT_SUPPORTED,

    /**
     * request not executed internal error
     */
    INTERNAL_ERROR,

    /**
     * execute failed since wrong persistent access id used in assumption
     */
    WRONG_PERSISTENT_ACCES_ID_ASSUMPTION,

    /**
     * execute failed since wrong persistent and volatile access ids used in assumption
     */
    WRONG_PERSISTENT_AND_VOLATILE_ACCESS_ID_ASSUMPTION,

    /**
     * execute failed since wrong volatile access id used in assumption
     */
    WRONG_VOLATILE_ACCESS_ID_ASSUMPTION,

    /**
     * synchronous execute failed since unexpected active base program. This is a very specific error.
     */
    UNEXPECTED_ACTIVE_PRESET,

    /**
     * The fitting is not prepared for custom programs.
     */
    FITTING_NOT_PREPARED_FOR_CUSTOM_PROGRAMS
}
