/*
 * Holds one mutable map per feature type, each keyed by a String, plus a sequential dispatch queue
 * named core. The class has no methods and only stores these collections, so callers fill, read
 * and clear the maps directly. It is open, so it can be subclassed.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.features.internal.programFeatures.A2DPFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.DynamicProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.HFPProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.OptionalAppProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.ProgramSequenceFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceFactory
import com.galvemex.logandevicesupport.utilities.threading.SequentialDispatchQueue

internal open class FeatureInstances {
    /**
     * mutableMapOf returns a LinkedHashMap, so iteration follows insertion order, and none of
     * these maps has locking of its own.
     */
    val programSequenceFeatureMap = mutableMapOf<String, ProgramSequenceFeatureImpl>()
    /**
     * Unlike the maps around it, this one holds factories rather than feature implementations.
     */
    val programInstanceFactoryMap = mutableMapOf<String, ProgramInstanceFactory>()
    val optionalAppProgramFeatureMap = mutableMapOf<String, OptionalAppProgramFeatureImpl>()
    val dynamicProgramFeatureMap = mutableMapOf<String, DynamicProgramFeatureImpl>()
    val a2dpFeatureMap = mutableMapOf<String, A2DPFeatureImpl>()
    val hfpProgramFeatureMap = mutableMapOf<String, HFPProgramFeatureImpl>()
    val batteryFeatureMap =  mutableMapOf<String, BatteryFeatureImpl>()
    val supportedAdjustmentsFeatureMap = mutableMapOf<String, SupportedAdjustmentsFeatureImpl>()
    val activeScenarioContextFeatureMap = mutableMapOf<String, ActiveScenarioContextFeatureImpl>()
    val equalizerFeatureMap = mutableMapOf<String, EqualizerFeatureImpl>()
    val volumeFeatureMap = mutableMapOf<String, VolumeFeatureImpl>()
    val ambientBalanceFeatureMap = mutableMapOf<String, AmbientBalanceFeatureImpl>()
    val micAttenuationFeatureMap = mutableMapOf<String, MicAttenuationFeatureImpl>()
    val signalProcessingControlAvailabilityFeatureMap = mutableMapOf<String, SignalProcessingControlAvailabilityFeatureImpl>()
    /**
     * Each FeatureInstances object creates its own queue when it is constructed.
     */
    val sequentialDispatchQueue = SequentialDispatchQueue("core")
}
