package com.galvemex.remotesupport.common.dto

/**
 * The available features on devices.
 */
enum class Feature {

        /**
         * Feature to check if auto on is supported on device(s).
         */
        AUTO_ON,

        /**
         * Feature to check if the activity log is supported on device(s).
         */
        ACTIVITY_LOG,

        /**
         * Feature to check if the battery state is supported on device(s).
         */
        BATTERY_STATE,

        /**
         * Feature to check if active hearing instruments support a JSON serialized battery state
         */
        BATTERY_STATE_JSON,

        /**
         * Feature to check if double tap control is supported on device(s).
         */
        DOUBLE_TAP_CONTROL,

        /**
         * Feature to check if error reporting is supported on device(s)
         */
        ERROR_REPORTING,

        /**
         * Feature to check if active hearing instruments support a JSON serialized hi state
         */
        HI_STATE_JSON,

        /**
         * Feature to check if wide band HFP state is supported on device(s).
         */
        HFP_WIDE_BAND,

        /**
         * Feature to check if implant impedance measurements are supported on device(s).
         */
        IMPLANT_IMPEDANCE,

        /**
         * Feature to check if implant conditioning is supported on device(s).
         */
        IMPLANT_CONDITIONING,

        /**
         * Feature to check if aborting the implant measurements is supported on device(s).
         */
        IMPLANT_STOP_MEASUREMENT,

        /**
         * Feature to check the locked state of implants
         */
        IMPLANT_LOCK,

        /**
         * Feature to check ics id of implants
         */
        IMPLANT_ICS_ID,

        /**
         * Feature to check if Fitting SelfTestInfo is supported on device(s).
         */
        SELF_TEST_INFO,

        /**
         * Feature to check if getting the roger license info is supported on device(s).
         */
        ROGER_LICENSE_INFO,

        /**
         * Feature to check if a hearing instrument supports tap sensitivity.
         */
        TAP_SENSITIVITY,

        /**
         * Feature to check if hearing instruments support wearing time information.
         */
        WEARING_TIME,

        /**
         * Feature to check if hearing instruments support JSON serialized wearing time information.
         */
        WEARING_TIME_JSON,

        /**
         * Feature to check if hearing instruments support activity data consent state and setting.
         */
        ACTIVITY_DATA_CONSENT,
}
