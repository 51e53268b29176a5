package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types

/**
 * This enum defines the purpose of the predefined preset to be created.
 */
enum class PredefinedPresetPurpose {
    /** Creates a preset optimized to watch television */
    TV,
    /** Creates a preset optimized to listen to music */
    MUSIC,
    /** Creates a preset optimized for restaurant scenarios */
    RESTAURANT,
    /** Creates a preset with noise reduction via deep neural networks */
    DNN_NOISE_REDUCTION
}
