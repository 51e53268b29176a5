/*
 * Per-side pairing state; only PAIRING counts as still in progress.
 */
package com.galvemex.pairing.ui.pairing;

public enum PairingStatus {
    NOT_AVAILABLE,
    NOT_PAIRED,
    PAIRING,
    PAIRED,
    ERROR
}
