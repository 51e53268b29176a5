package com.galvemex.logandevicesupport.services

import com.galvemex.logandevicesupport.features.interfaces.AmbientBalanceFeature
import com.galvemex.logandevicesupport.features.interfaces.ClarityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.ComfortControlFeature
import com.galvemex.logandevicesupport.features.interfaces.DirectionalityControlFeature
import com.galvemex.logandevicesupport.features.interfaces.DnnNoiseReductionFeature
import com.galvemex.logandevicesupport.features.interfaces.MicAttenuationFeature
import com.galvemex.logandevicesupport.features.interfaces.SteeringOverrideFeature
import com.galvemex.logandevicesupport.features.interfaces.SupportedAdjustmentsFeature
import com.galvemex.logandevicesupport.features.interfaces.TinnitusNoiserFeature
import com.galvemex.logandevicesupport.features.interfaces.VolumeFeature
import com.galvemex.logandevicesupport.features.interfaces.WindNoiseCancellerFeature
import com.galvemex.logandevicesupport.features.model.programService.Program
import com.galvemex.logandevicesupport.utilities.Observable

/**
 * All feature properties are nullable and each must be null-checked on its own. One feature being
 * non-null says nothing about another. Unlike them, activeProgram is a non-null Observable, so it
 * is always available to subscribe to. ProgramService declares its own activeProgram of the same
 * type, and callers holding both should pick one source. Nothing here sets values: adjustments go
 * through the returned feature objects.
 */
public interface ControlService : LDSService {

    /**
     * Provides [Observable] sequence of active program on the connected hearing instrument(s).
     */
    public val activeProgram: Observable<Program?>

    /**
     * Provides access to [VolumeFeature], if it's supported by connected hearing instruments.
     */
    public val volumeFeature: VolumeFeature?

    /**
     * Provides access to [ComfortControlFeature], if it's supported by connected hearing instruments.
     */
    public val comfortControlFeature: ComfortControlFeature?

    /**
     * Returns [AmbientBalanceFeature] for controlling the ambient balance of the hearing instruments, if supported.
     */
    public val ambientBalanceFeature: AmbientBalanceFeature?

    /**
     * Returns [ClarityControlFeature] for controlling the clarity of the hearing instruments, if supported.
     */
    public val clarityControlFeature: ClarityControlFeature?

    /**
     * Returns [DirectionalityControlFeature] for controlling the directional focus of the hearing instruments for
     * binaural and monaural set up, if supported.
     */
    public val directionalityFeature: DirectionalityControlFeature?

    /**
     * Returns [DnnNoiseReductionFeature] for controlling the noise reduction of the hearing instruments for
     * binaural and monaural set up, if supported.
     */
    public val dnnNoiseReductionFeature: DnnNoiseReductionFeature?

    /**
     * Returns [MicAttenuationFeature] for controlling the mic attenuation of the hearing instruments for
     * binaural and monaural set up, if supported.
     */
    public val micAttenuationFeature: MicAttenuationFeature?

    /**
     * Returns [SteeringOverrideFeature] for controlling the steering override of the hearing instruments for
     * binaural and monaural set up, if supported.
     */
    public val steeringOverrideFeature: SteeringOverrideFeature?

    /**
     * Returns [WindNoiseCancellerFeature] for the wind noise canceller functionality on the bilateral hearing instruments.
     */
    public val windNoiseCancellerFeature: WindNoiseCancellerFeature?

    /**
     * Provides access to [TinnitusNoiserFeature], if it's supported by connected hearing instruments.
     */
    public val tinnitusNoiseFeature: TinnitusNoiserFeature?

    /**
     * Returns [SupportedAdjustmentsFeature] that provides access to supported adjustments from fitting.
     */
    public val supportedAdjustmentsFeature: SupportedAdjustmentsFeature?

}
