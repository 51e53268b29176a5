/*
 * Declares an interface adding no members beyond those of SideIndependentFeature.
 */
package com.galvemex.logandevicesupport.features.interfaces

import com.galvemex.logandevicesupport.features.internal.SideIndependentFeature

interface SignalProcessingControlAvailabilityFeature: SideIndependentFeature
