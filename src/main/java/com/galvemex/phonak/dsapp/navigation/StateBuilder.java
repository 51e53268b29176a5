/*
 * Collects the six State flags one setter at a time and turns them into an immutable State with
 * createState. Any flag that is never set stays false. Each setter returns this for chaining.
 * createState copies the current values without resetting them, so one builder can produce several
 * states.
 */
package com.galvemex.phonak.dsapp.navigation;

/* package */ class StateBuilder {
    private boolean loggedIn;
    private boolean inviteAccepted;
    private boolean bluetoothEnabled;
    private boolean paired;
    private boolean pairingSkipped;
    private boolean loginFromRegister;

    StateBuilder setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
        return this;
    }

    StateBuilder setInviteAccepted(boolean inviteAccepted) {
        this.inviteAccepted = inviteAccepted;
        return this;
    }

    StateBuilder setBluetoothEnabled(boolean bluetoothEnabled) {
        this.bluetoothEnabled = bluetoothEnabled;
        return this;
    }

    StateBuilder setPaired(boolean paired) {
        this.paired = paired;
        return this;
    }

    StateBuilder setPairingSkipped(boolean pairingSkipped) {
        this.pairingSkipped = pairingSkipped;
        return this;
    }

    public StateBuilder setLoginFromRegister(boolean loginFromRegister) {
        this.loginFromRegister = loginFromRegister;
        return this;
    }

    State createState() {
        return State.create(loggedIn, inviteAccepted, bluetoothEnabled, paired, pairingSkipped, loginFromRegister);
    }
}
