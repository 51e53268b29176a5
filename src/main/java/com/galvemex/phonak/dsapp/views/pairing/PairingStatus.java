/*
 * Per-side pairing states that the presenter tracks and the fragment shows.
 */
package com.galvemex.phonak.dsapp.views.pairing;

public enum PairingStatus {
    NOT_AVAILABLE, NOT_PAIRED, PAIRING, PAIRED, ERROR
}
