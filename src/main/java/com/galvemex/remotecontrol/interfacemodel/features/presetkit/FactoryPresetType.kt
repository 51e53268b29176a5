package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Defines the type of a factory preset.
 */
enum class FactoryPresetType {
    /**
     * Restaurant preset which provides static beamformers which optimize the directivity index.
     */
    RESTAURANT,

    /**
     * Music preset which captures omni acoustic sound stages.
     */
    MUSIC,

    /**
     * For connected TV streaming.
     */
    TV,

    /**
     * DNN noise reduction.
     */
    DNN_NOISE_REDUCTION,
}
