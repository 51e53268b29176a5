/*
 * A single callback that reports a finished pairing transfer along with an error value.
 */
package com.galvemex.distancesupport.model.pairing;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface TransferPairingCallback {
    void transferPairingCompleted(final IxsaRiaError error);
}
