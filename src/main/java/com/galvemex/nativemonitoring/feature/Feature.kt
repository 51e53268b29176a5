package com.galvemex.nativemonitoring.feature

import kotlinx.coroutines.flow.StateFlow

/**
 * Represents a distinct set of functionality made available by system access (SAM) for which a mapping from SAM to the native interface exists.
 */
public interface Feature<T> {
    /**
     * State of the feature.
     * The state holds information about whether the feature is supported by the device. If it is supported, the state provides information about whether the feature can be considered available or what information is missing to define this.
     */
    public val state: StateFlow<T>
}
