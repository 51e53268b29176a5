package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.features.interfaces.Feature
import com.galvemex.logandevicesupport.features.interfaces.FeatureState

/**
 * A feature with one state for all its devices together.
 */
interface SideIndependentFeature : Feature<FeatureState>
