package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.utilities.Observable

/**
 * A feature of one or more devices, with its state: [FeatureState] for a side independent
 * feature, or a [FeatureState] per device for a side dependent one.
 */
interface Feature<T> {
    val featureStates: Observable<T>
}
