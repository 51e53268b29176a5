/*
 * Per-side pairing states, from absent or idle through in progress to paired or failed.
 */
package com.galvemex.distancesupport.app.shared.pairing;

public enum PairingStatus {
    NOT_AVAILABLE,
    NOT_PAIRED,
    PAIRING,
    PAIRED,
    ERROR
}
