package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.PhonakDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.DeviceService

/// The BasicRemoteControlService interacts with the Smartremote of a hearing system.
public interface BasicRemoteControlService : DeviceService {

    /// An observable emitting lists of all active programs. This includes user-specific programs and
    /// FOS programs.
    public val activatablePrograms: Observable<List<Program>>

    /// The current Program - Read only
    public val activeProgram: Observable<Program?>

    /// Checks if the service is available. An available service can be used for program actions.
    public val advancedRemoteControlServiceAvailable: Observable<Boolean>

    /// The Advanced RC Service provides control of supported properties within the Advanced Tab
    /// of the Smartremote.
    @get:PhonakDevices
    public val advancedRemoteControlService: AdvancedRemoteControlService

    /// The list of all activatable programs together with user specific programs created in the "Advanced tab".
    public val programs: Observable<List<Program>>

    /// The current RC programs filtered such that only those programs are returned on which a toggle is available.
    public val programsOnToggle: Observable<List<Program>>

    /// The mute feature. In- and excluding this features is device specific.
    public val mute: MuteFeature

    /// The ambient balance modifier.
    /// Includes a data source with all states of the modifier for all RC programs.
    public val ambientBalance: AmbientBalanceModifier

    /// The noise reduction setting on the RC.
    @PhonakDevices
    public val noiseReductionModifier: NoiseReductionModifier

    /// The CROS balance modifier.
    /// Includes a data source with all states of the modifier for all RC programs.
    public val crosBalance: CrosBalanceModifier

    /// The VC volume modifier.
    /// This is not the same as the volume modifier in the AdvancedRemoteControlService.
    public val vcVolume: VcVolumeModifier

    /// The tinnitus noiser modifier.
    /// Includes a data source with all states of the modifier for all RC programs.
    public val tinnitusNoiser: TinnitusNoiserModifier

    /// The progressive levels modifier.
    /// Includes a data source with all states of the modifier for all RC programs.
    public val progressiveLevels: ProgressiveLevelsModifier

    /// Configuration of RC persistency settings.
    public val persistency: PersistencyFeature

    /// Sets the active RC program. The call backs reports if the operation was successful.
    /// - Parameter program: Program to be activated.
    /// - Parameter result: Result handler for operation result.
    public fun setActiveProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Renames any program. The provided program should be custom or FOS program.
    /// - Parameter program: Program to be renamed.
    /// - Parameter name: New name for the program.
    /// - Parameter result: Result handler for operation result.
    public fun rename(program: Program, name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Reset program name of the given FOS program.
    /// In- and excluding this features is device specific.
    /// - Parameter program: Program where the name should be reset.
    /// - Parameter result: Result handler for operation result.
    @UnitronDevices
    @Throws(SMException::class)
    public fun resetName(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Deletes a custom program.
    /// - Parameter program: Program to be deleted.
    /// - Parameter result: Result handler for operation result.
    @PhonakDevices
    public fun delete(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// The steering override feature. In- and excluding this features is device specific (only for Unitron hearing systems)
    @UnitronDevices
    public val steeringOverride: SteeringOverrideFeature

    /// The equalizer feature. In- and excluding this features is device specific (only for Unitron hearing systems)
    @UnitronDevices
    public val equalizerFeature: EqualizerFeature

    /// Modifier controlling the directional microphone strength (only for Unitron hearing systems)
    @UnitronDevices
    public val directionalityControlFeature: DirectionalityControlFeature

    /// Comfort control feature (only for Unitron hearing systems)
    @UnitronDevices
    public val comfortControlFeature: ComfortControlFeature

    /// Clarity control feature (only for Unitron hearing systems)
    @UnitronDevices
    public val clarityControlFeature: ClarityControlFeature

    /// Wind Noise Canceller feature (only for Unitron hearing systems)
    @UnitronDevices
    public val windNoiseCancellerFeature: WindNoiseCancellerFeature

    /// Fitting ID feature (only for Unitron hearing systems)
    @UnitronDevices
    public val fittingIdFeature: FittingIdFeature

    /// Adds a program to the backend program list which is then added to the Optional Apps list of the Remote Control.
    /// - Parameter program: Program to be added
    /// - Parameter result: Result handler for operation result
    @UnitronDevices
    @Throws(SMException::class)
    public fun addOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Removes a program from the backend program list
    /// Only enabled for Unitron hearing systems
    /// - Parameter program: Program to be removed
    /// - Parameter result: Result handler for operation result
    @UnitronDevices
    @Throws(SMException::class)
    public fun removeOptionalAppProgram(program: Program, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Sets the working point of the MediaSense automat to speech only.
    /// Enabled only for Unitron hearing systems
    /// - Parameter result: Result handler for operation result
    @UnitronDevices
    @Throws(SMException::class)
    public fun setMediaSenseAutomatWorkingPointToSpeechOnly(result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Resets the ambient balance.
    /// Enabled only for Unitron hearing systems
    /// - Parameter result: Result handler for operation result
    @UnitronDevices
    @Throws(SMException::class)
    public fun resetAmbientBalance(result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Sets VC volume to its lowest value
    /// Enabled only for Unitron hearing systems
    /// - Parameter result: Result handler for operation result
    @UnitronDevices
    @Throws(SMException::class)
    public fun syncVcVolumeToLowest(result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}
