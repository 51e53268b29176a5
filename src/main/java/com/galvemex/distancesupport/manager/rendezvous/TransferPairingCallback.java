/*
 * Receives one IxsaRiaError when a pairing transfer finishes.
 */
package com.galvemex.distancesupport.manager.rendezvous;

import com.galvemex.distancesupport.common.error.IxsaRiaError;

public interface TransferPairingCallback {
    void transferPairingCompleted(final IxsaRiaError error);
}
