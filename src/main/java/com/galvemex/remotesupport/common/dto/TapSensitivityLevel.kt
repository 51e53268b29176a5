package com.galvemex.remotesupport.common.dto

/**
 * Declared from LOW to HIGH, so ordinals rise with sensitivity.
 */
enum class TapSensitivityLevel {

        /**
         * Tap sensitivity level is low.
         */
        LOW,

        /**
         * Tap sensitivity level is medium.
         */
        MEDIUM,

        /**
         * Tap sensitivity level is high.
         */
        HIGH
}
