package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Disposable
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.PhonakDevices
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Service

/// The AdvancedRemoteControlService provides all functionality belonging to the Advanced
/// tab of the SmartRemote. This includes: Full Volume control, Middle, Bass and Treble.
/// Speech Focus, Noise Reduction and SoftLoud Noise.
@PhonakDevices
public interface AdvancedRemoteControlService : Service, Disposable {

    /// Returns an observable providing the current usable state of the program save feature.
    /// If true the program can be saved or updated, else program actions are not
    /// allowed.
    public val canSave: Observable<Boolean>

    /// Returns an observable providing if a custom program can be updated
    public val canUpdate: Observable<Boolean>

    /// Returns an observable providing if a custom program can be reset
    public val canReset: Observable<Boolean>

    /// Returns a list of programs that can be deleted to make room for a new program
    /// - Returns: programs that may be deleted
    @Throws(SMException::class)
    public fun getDeletableProgramsOnExceedingCustomProgramLimit(): List<Program>

    /// Returns type of the active base program
    public val baseProgramType: Observable<FittedProgramType?>

    /// Saves the changes of the related modifiers as a new custom program.
    /// If the limit of total programmable programs (including backup program) is exceeded, an
    /// error is reported.
    /// - Parameter name: Name for new custom program
    /// - Parameter result: Result handler for operation result
    @Throws(SMException::class)
    public fun saveAsNewCustomProgram(name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Replaces an existing program with a new one.
    /// In order to save a program with a specific name when the limit of total programs (including
    /// backup program) is exceeded, it is possible to overwrite already stored programs.
    /// - Parameter programToDelete: The program to be deleted
    /// - Parameter name: Name for new custom program
    /// - Parameter result: Result handler for operation result
    public fun replace(programToDelete: Program, name: String, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Updates the current active custom program on the hearing instrument. Overwrites the Program name with the provided program name.
    /// - Parameter name: Program name
    /// - Parameter result: Result handler for operation result
    @Throws(SMException::class)
    public fun updateActiveCustomProgram(name: String?, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Resets the current active custom program on the hearing instrument.
    /// - Parameter result: Result handler for operation result
    @Throws(SMException::class)
    public fun resetActiveCustomProgram(result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    ///	The current volume.
    public val volume: VolumeModifier

    /// The current middle setting.
    public val middle: MiddleModifier

    /// The current bass setting.
    public val bass: BassModifier

    /// The current treble setting.
    public val treble: TrebleModifier

    /// The current noise reduction setting.
    public val noiseReduction: NoiseReductionModifier

    /// The current SoftLoud noise setting.
    public val softLoudNoise: SoftLoudNoiseModifier

    /// The current speech focus setting.
    public val speechFocus: SpeechFocusModifier
}
