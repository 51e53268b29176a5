package com.galvemex.nativemonitoring.feature

/**
 * A feature of the hearing system as a whole: one state combined over all its devices.
 */
public interface SideIndependentFeature : Feature<FeatureState>
