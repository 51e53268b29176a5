package com.galvemex.logandevicesupport.device

/**
 * Contains all possible main brands.
 */
enum class MainBrand {
    /**
     * Undefined and Unknown are separate constants. Reordering the constants changes their
     * ordinals.
     */
    Undefined,

    Phonak,

    Unitron,

    AdvancedBionics,

    Hansaton,

    Vista,

    Sennheiser,

    Unknown
}
