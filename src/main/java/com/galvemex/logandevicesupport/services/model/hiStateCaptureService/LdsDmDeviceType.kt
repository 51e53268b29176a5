/*
 * Pairs each listed device kind with an explicit Int value.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

/**
 * Direct Mode Devices
 */
enum class LdsDmDeviceType(val value: Int) {

    /**
     * Values currently equal ordinals.
     */
    MediaStreamer(0),

    RogerAdult(1),

    RogerSchool(2),

    AirStreamMic(3)
}
