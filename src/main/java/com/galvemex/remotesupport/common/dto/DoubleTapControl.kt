package com.galvemex.remotesupport.common.dto

/**
 * Data class representing the double tap control status of the hearing
 * instruments.
 */
data class DoubleTapControl internal constructor(

        /**
         * Value representing the state of the "Accept Stream and End Call" feature in devices
         * that are streaming.
         */
        val acceptStreamAndEndCallEnabled: Boolean,

        /**
         * The action associated to double tap of the hearing instrument(s)
         */
        val action: DoubleTapControlAction,

        /**
         * Whether the reading of the double tap control of the connected hearing instruments
         * failed. If true retrieving the double tap control was not successful.
         */
        val hasError: Boolean
)
