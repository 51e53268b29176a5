/*
 * Hands out feature objects for a set of devices, either building a fresh one on each call or
 * reusing one cached in a map inherited from FeatureInstances. Cached getters build a string key
 * from the left and right serial numbers, a feature name and, for most of them, a service
 * identifier, then look it up and insert on a miss. Two calls with device sets that have the same
 * serial pair and identifier get the same instance back. Nothing here removes map entries, so a
 * cached instance stays reachable for as long as this singleton holds it. A shared sequential
 * dispatch queue is also exposed.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side
import com.galvemex.logandevicesupport.features.internal.programFeatures.A2DPFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.DynamicProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.HFPProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.OptionalAppProgramFeatureImpl
import com.galvemex.logandevicesupport.features.internal.programFeatures.ProgramSequenceFeatureImpl
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstanceFactory
import com.galvemex.logandevicesupport.utilities.toPublic
import com.galvemex.logandevicesupport.utilities.threading.SequentialDispatchQueue

/**
 * A singleton, so every cache map and the dispatch queue from FeatureInstances is shared by all
 * callers in the process.
 */
internal object FeatureProvider : FeatureInstances() {

    /**
     * Takes the first device whose side is LEFT and the first whose side is RIGHT, and uses an
     * empty string for a missing side. A left serial "A1" and a right serial "B2" give "A1_B2",
     * and a set with only the left device gives "A1_". Devices with any other side are ignored,
     * and extra devices on the same side after the first are ignored too.
     */
    private fun generateDeviceSerialNumbersString(devices: Set<LDSDevice>): String {
        val deviceLeft = devices.firstOrNull { it.side == Side.LEFT }
        val deviceRight = devices.firstOrNull { it.side == Side.RIGHT }

        val serialNumberLeft = deviceLeft?.serialNumber ?: ""
        val serialNumberRight = deviceRight?.serialNumber ?: ""

        return "${serialNumberLeft}_${serialNumberRight}"
    }


    /**
     * This getter, and the getters without a service identifier down to getHiUsageFeature,
     * construct a new instance on every call, so two callers never share one of these objects
     * through this provider.
     */
    fun getAasSignalFeature(devices: Set<LDSDevice>): AasSignalLevelFeatureImpl {
        return AasSignalLevelFeatureImpl(devices)
    }

    fun getOtcDeviceConfigFeature(devices: Set<LDSDevice>): OtcDeviceConfigFeatureImpl {
        return OtcDeviceConfigFeatureImpl(devices)
    }

    fun getAcousticMuteFeature(devices: Set<LDSDevice>): AcousticMuteFeatureImpl {
        return AcousticMuteFeatureImpl(devices)
    }

    fun getFittingIdFeature(devices: Set<LDSDevice>): FittingIdFeatureImpl {
        return FittingIdFeatureImpl(devices)
    }

    fun getWncFeature(devices: Set<LDSDevice>): WindNoiseCancellerFeatureImpl {
        return WindNoiseCancellerFeatureImpl(devices)
    }

    fun getClarityControlFeature(devices: Set<LDSDevice>): ClarityControlFeatureImpl {
        return ClarityControlFeatureImpl(devices)
    }

    fun getComfortControlFeature(devices: Set<LDSDevice>): ComfortControlFeatureImpl {
        return ComfortControlFeatureImpl(devices)
    }

    fun getDnnNoiseReductionFeature(devices: Set<LDSDevice>): DnnNoiseReductionFeatureImpl {
        return DnnNoiseReductionFeatureImpl(devices)
    }

    fun getDirectionalityFeature(devices: Set<LDSDevice>): DirectionalityControlFeatureImpl {
        return DirectionalityControlFeatureImpl(devices)
    }

    fun getSteeringOverrideFeature(devices: Set<LDSDevice>): SteeringOverrideFeatureImpl {
        return SteeringOverrideFeatureImpl(devices)
    }

    fun getTinnitusNoiseFeature(devices: Set<LDSDevice>): TinnitusNoiserFeatureImpl {
        return TinnitusNoiserFeatureImpl(devices)
    }

    /**
     * Key is serial pair, feature name, then the identifier or "default" when it is null, for
     * example "A1_B2_signalProcessing_svc" or "A1_B2_signalProcessing_default". A null identifier
     * and the literal identifier "default" therefore produce the same key.
     */
    fun getSignalProcessingControlAvailabilityFeature(devices: Set<LDSDevice>, serviceIdentifier: String?): SignalProcessingControlAvailabilityFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        val featureKey = if (serviceIdentifier != null) {
            "${serialNumberKey}_signalProcessing_${serviceIdentifier}"
        } else {
            "${serialNumberKey}_signalProcessing_default"
        }
        // Lookup and insert are separate steps on the shared map, so the instance that ends up
        // cached is whichever one was stored last for this key.
        val existingFeature = signalProcessingControlAvailabilityFeatureMap[featureKey]

        return if (existingFeature == null) {
            deviceIoInstance.privacyLogger.debug("FeatureProvider:", "Create new Instance of SignalProcessing - $featureKey".toPublic())
            // The new instance is built from the devices of the first call for this key, and later
            // calls with another set holding the same serials reuse it.
            val newFeature = SignalProcessingControlAvailabilityFeatureImpl(devices)
            signalProcessingControlAvailabilityFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            deviceIoInstance.privacyLogger.debug("FeatureProvider:", "Providing existing SignalProcessing - $featureKey".toPublic())
            existingFeature
        }
    }

    fun getEMonitoringFeature(devices: Set<LDSDevice>): EMonitoringFeatureImpl {
        return EMonitoringFeatureImpl(devices)
    }

    fun getHiStateFeature(devices: Set<LDSDevice>): HiStateFeatureImpl {
        return HiStateFeatureImpl(devices)
    }

    fun getHiUsageFeature(devices: Set<LDSDevice>): HiUsageFeatureImpl {
        return HiUsageFeatureImpl(devices)
    }

    /**
     * Same caching scheme as the signal processing getter, with "volume" in the key, for example
     * "A1_B2_volume_default" when serviceIdentifier is null.
     */
    fun getVolumeFeature(devices: Set<LDSDevice>, serviceIdentifier: String?): VolumeFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        val featureKey = if (serviceIdentifier != null) {
            "${serialNumberKey}_volume_${serviceIdentifier}"
        } else {
            "${serialNumberKey}_volume_default"
        }
        val existingFeature = volumeFeatureMap[featureKey]

        return if (existingFeature == null) {
            deviceIoInstance.privacyLogger.debug("FeatureProvider:", "Create new Instance of VolumeFeature - $featureKey".toPublic())
            val newFeature = VolumeFeatureImpl(devices)
            volumeFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            deviceIoInstance.privacyLogger.debug("FeatureProvider:", "Providing existing VolumeFeature - $featureKey".toPublic())
            existingFeature
        }
    }

    /**
     * Same keyed caching as getVolumeFeature but without debug logging on create or reuse.
     */
    fun getMicAttenuationFeature(devices: Set<LDSDevice>, serviceIdentifier: String?): MicAttenuationFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        val featureKey = if (serviceIdentifier != null) {
            "${serialNumberKey}_micAttenuation_${serviceIdentifier}"
        } else {
            "${serialNumberKey}_micAttenuation_default"
        }
        val existingFeature = micAttenuationFeatureMap[featureKey]

        return if (existingFeature == null) {
            val newFeature = MicAttenuationFeatureImpl(devices)
            micAttenuationFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            existingFeature
        }
    }

    /**
     * Cached per serial pair and identifier under "ambientBalance", with null mapped to "default".
     */
    fun getAmbientBalanceFeature(devices: Set<LDSDevice>, serviceIdentifier: String?): AmbientBalanceFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        val featureKey = if (serviceIdentifier != null) {
            "${serialNumberKey}_ambientBalance_${serviceIdentifier}"
        } else {
            "${serialNumberKey}_ambientBalance_default"
        }
        val existingFeature = ambientBalanceFeatureMap[featureKey]

        return if (existingFeature == null) {
            val newFeature = AmbientBalanceFeatureImpl(devices)
            ambientBalanceFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            existingFeature
        }
    }

    /**
     * Cached per serial pair and identifier under "supportedAdjustments", with null mapped to
     * "default".
     */
    fun getSupportedAdjustmentsFeature(devices: Set<LDSDevice>, serviceIdentifier: String?): SupportedAdjustmentsFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        val featureKey = if (serviceIdentifier != null) {
            "${serialNumberKey}_supportedAdjustments_${serviceIdentifier}"
        } else {
            "${serialNumberKey}_supportedAdjustments_default"
        }
        val existingFeature = supportedAdjustmentsFeatureMap[featureKey]

        return if (existingFeature == null) {
            val newFeature = SupportedAdjustmentsFeatureImpl(devices)
            supportedAdjustmentsFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            existingFeature
        }
    }

    /**
     * Cached per serial pair and identifier under "equalizer", with null mapped to "default".
     */
    fun getEqualizerFeature(devices: Set<LDSDevice>, serviceIdentifier: String?): EqualizerFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        val featureKey = if (serviceIdentifier != null) {
            "${serialNumberKey}_equalizer_${serviceIdentifier}"
        } else {
            "${serialNumberKey}_equalizer_default"
        }
        val existingFeature = equalizerFeatureMap[featureKey]

        return if (existingFeature == null) {
            val newFeature = EqualizerFeatureImpl(devices)
            equalizerFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            existingFeature
        }
    }

    /**
     * Cached per serial pair and identifier under "battery", with null mapped to "default".
     */
    fun getBatteryFeature(devices: Set<LDSDevice>, serviceIdentifier: String?): BatteryFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        val featureKey = if (serviceIdentifier != null) {
            "${serialNumberKey}_battery_${serviceIdentifier}"
        } else {
            "${serialNumberKey}_battery_default"
        }
        val existingFeature = batteryFeatureMap[featureKey]

        return if (existingFeature == null) {
            val newFeature = BatteryFeatureImpl(devices)
            batteryFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            existingFeature
        }
    }

    /**
     * The key has no service identifier, so there is one program sequence instance per serial
     * pair, for example "A1_B2_programSequence".
     */
    fun getProgramSequenceFeature(devices: Set<LDSDevice>): ProgramSequenceFeatureImpl {
        val key = "${generateDeviceSerialNumbersString(devices)}_programSequence"
        val existing = programSequenceFeatureMap[key]
        if (existing != null) return existing

        val instance = ProgramSequenceFeatureImpl(devices)
        programSequenceFeatureMap[key] = instance
        return instance
    }

    /**
     * The identifier is non-null here, and an empty one drops the suffix instead of adding
     * "default". "svc" gives "A1_B2_programInstance_svc" and "" gives "A1_B2_programInstance".
     * Unlike the other getters, the factory also receives the identifier itself.
     */
    fun getProgramInstanceFactory(devices: Set<LDSDevice>, serviceIdentifier: String): ProgramInstanceFactory {
        val base = "${generateDeviceSerialNumbersString(devices)}_programInstance"
        val key = if (serviceIdentifier.isNotEmpty()) "${base}_$serviceIdentifier" else base
        // getOrPut runs the constructor only when the key is absent, and the stored factory is
        // what gets returned.
        return programInstanceFactoryMap.getOrPut(key) {
            ProgramInstanceFactory(devices, serviceIdentifier)
        }
    }

    /**
     * One A2DP instance per serial pair, keyed "A1_B2_a2dp" in the example, independent of any
     * service identifier.
     */
    fun getA2DPFeature(devices: Set<LDSDevice>): A2DPFeatureImpl {
        val key = "${generateDeviceSerialNumbersString(devices)}_a2dp"
        val existing = a2dpFeatureMap[key]
        if (existing != null) return existing

        val instance = A2DPFeatureImpl(devices)
        a2dpFeatureMap[key] = instance
        return instance
    }

    /**
     * One dynamic program instance per serial pair, keyed with the "_dynamicProgram" suffix.
     */
    fun getDynamicProgramFeature(devices: Set<LDSDevice>): DynamicProgramFeatureImpl {
        val key = "${generateDeviceSerialNumbersString(devices)}_dynamicProgram"
        val existing = dynamicProgramFeatureMap[key]
        if (existing != null) return existing

        val instance = DynamicProgramFeatureImpl(devices)
        dynamicProgramFeatureMap[key] = instance
        return instance
    }

    /**
     * One HFP instance per serial pair, keyed with the "_hfp" suffix.
     */
    fun getHFPFeature(devices: Set<LDSDevice>): HFPProgramFeatureImpl {
        val key = "${generateDeviceSerialNumbersString(devices)}_hfp"
        val existing = hfpProgramFeatureMap[key]
        if (existing != null) return existing

        val instance = HFPProgramFeatureImpl(devices)
        hfpProgramFeatureMap[key] = instance
        return instance
    }

    /**
     * One optional-app program instance per serial pair, keyed with the "_optionalAppProgram"
     * suffix.
     */
    fun getOptionalAppProgramFeature(devices: Set<LDSDevice>): OptionalAppProgramFeatureImpl {
        val key = "${generateDeviceSerialNumbersString(devices)}_optionalAppProgram"
        val existing = optionalAppProgramFeatureMap[key]
        if (existing != null) return existing

        val instance = OptionalAppProgramFeatureImpl(devices)
        optionalAppProgramFeatureMap[key] = instance
        return instance
    }

    fun getActiveScenarioContextFeature(devices: Set<LDSDevice>, serviceIdentifier: String): ActiveScenarioContextFeatureImpl {
        val serialNumberKey = generateDeviceSerialNumbersString(devices)
        // An empty identifier leaves the key as "A1_B2_activeScenarioContext" with no "_default"
        // suffix, and "svc" appends "_svc".
        val featureKey = if (serviceIdentifier.isNotEmpty()) {
            "${serialNumberKey}_activeScenarioContext_$serviceIdentifier"
        } else {
            "${serialNumberKey}_activeScenarioContext"
        }
        val existingFeature = activeScenarioContextFeatureMap[featureKey]

        return if (existingFeature == null) {
            val newFeature = ActiveScenarioContextFeatureImpl(devices)
            activeScenarioContextFeatureMap[featureKey] = newFeature
            newFeature
        } else {
            existingFeature
        }
    }

    /**
     * Returns the queue inherited from FeatureInstances, so every caller gets the same instance
     * rather than a new queue.
     */
    fun getDispatchQueue(): SequentialDispatchQueue = sequentialDispatchQueue
}
