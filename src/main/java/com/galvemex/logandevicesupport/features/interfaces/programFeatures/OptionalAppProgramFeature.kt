/*
 * Adds no members, so it has one FeatureState shared by all its devices.
 */
package com.galvemex.logandevicesupport.features.interfaces.programFeatures

import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature

interface OptionalAppProgramFeature :
    SideIndependentFeature
