package com.galvemex.mobilesdk.services.remotecontrol

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.UnitronDevices
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.Feature

/// The DirectionalityControlFeature interacts with the directionality control steps.
@UnitronDevices
public interface DirectionalityControlFeature : Feature {

    /// Returns an observable providing the current step of the feature
    public val value: Observable<Double?>

    /// Returns the minimum step of the feature
    public val minimum: Double

    /// Returns the maximum step of the feature
    public val maximum: Double

    /// Updates the feature to a specific value
    /// - Parameter value: The new step value
    /// - Parameter result: Result handler for operation result.
    public fun set(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)

    /// Updates the features - but without applying the new step (should not update the storage)
    /// - Parameter value: The new step value
    /// - Parameter result: Result handler for operation result.
    public fun preview(value: Double, result: ((AsyncResult<Unit, SMError>) -> Unit)?)
}
