package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature

/// The EqualizerFeature controls the equalizer settings (bass, middle and treble) of a Unitron hearing instrument.
@UnitronDevices
public interface EqualizerFeature : Feature {

    /// Returns an observable providing the current bands of the feature
    public val bandSteps: Observable<EqualizerBands?>

    /// Returns an observable providing the available ranges of the bands of the feature
    public val ranges: Observable<EqualizerBandsRange?>

    /// Returns an observable providing the available presets of the feature
    public val availablePresets: Observable<List<EqualizerPresetType>>

    /// Updates the features - but without applying the new step (should not update the storage)
    /// - Parameter bandSteps: The new bands values.
    /// - Parameter result: Result handler for operation result.
    public fun preview(bandSteps: EqualizerBands, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Updates the feature bands.
    /// - Parameter bandSteps: The new bands values.
    /// - Parameter result: Result handler for operation result.
    public fun set(bandSteps: EqualizerBands, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Applies an equalizer preset.
    /// - Parameter preset: The new preset.
    /// - Parameter completion: Result handler for operation result.
    public fun set(preset: EqualizerPresetType, completion: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Resets all bands to their default value.
    /// - Parameter result: Result handler for operation result.
    public fun reset(result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}
