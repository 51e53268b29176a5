package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration

import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import kotlinx.coroutines.flow.StateFlow

/**
 * A side-independent feature, so value and the calls below take no ear side. Read errors arrive as
 * failed Result items in value, and a StateFlow always holds a latest item. activate and
 * deactivate each return their own write result.
 */
public interface BluetoothClassicPairingConfigurationFeature : SideIndependentFeature {
    /**
     * A flow of values containing the current activation state of bluetooth classic pairing and any
     * occuring errors during reading of the state from the device.
     */
    public val value: StateFlow<Result<BluetoothClassicPairingActivationState>>

    /**
     * Method to activate bluetooth classic pairing.
     * @return [Result] that represents success and failure cases. [Result] wraps the value with which
     * the completion is called by the writer (Unit) and the error which might occur during
     * the call of the writer.
     */
    public suspend fun activate(): Result<Unit>

    /**
     * Method to deactivate bluetooth classic pairing.
     * @return [Result] that represents success and failure cases. [Result] wraps the value with which
     * the completion is called by the writer (Unit) and the error which might occur during
     * the call of the writer.
     */
    public suspend fun deactivate(): Result<Unit>
}
