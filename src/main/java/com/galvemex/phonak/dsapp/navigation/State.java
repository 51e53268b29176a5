/*
 * Immutable, serializable snapshot of six onboarding flags, so it can travel as an Intent extra to
 * the progress screens. create builds the concrete AutoValue_State. It takes the flags in the same
 * order as the getters are declared, so swapping two arguments silently swaps two flags.
 */
package com.galvemex.phonak.dsapp.navigation;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class State implements Serializable {
    public static State create(boolean loggedIn,
                               boolean inviteAccepted,
                               boolean bluetoothEnabled,
                               boolean paired,
                               boolean pairingSkipped,
                               boolean loginFromRegister) {
        return new AutoValue_State(loggedIn, inviteAccepted, bluetoothEnabled, paired, pairingSkipped, loginFromRegister);
    }

    public abstract boolean isLoggedIn();
    public abstract boolean isInviteAccepted();
    public abstract boolean isBluetoothEnabled();
    public abstract boolean isPaired();
    public abstract boolean isPairingSkipped();
    public abstract boolean isLoginFromRegister();
}
