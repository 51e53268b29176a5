package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * A preset that comes with the hearing devices.
 */
interface FactoryPreset : Preset
