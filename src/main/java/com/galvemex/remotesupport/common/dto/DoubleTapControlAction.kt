package com.galvemex.remotesupport.common.dto

/**
 * Describes the action that is taken when the hearing instruments are double tapped.
 */
enum class DoubleTapControlAction {


        /**
         * Pause/Resume streaming
         */
        STREAM_PAUSE_RESUME,

        /**
         * Activate voice assistant
         */
        VOICE_ASSISTANT,

        /**
         * No action associated to the double tap control
         */
        NONE
}
