/*
 * Setup stages returned by SetupProgress.getStatus; declaration order differs from the order
 * getStatus checks them.
 */
package com.galvemex.distancesupport.model.setup;

public enum SetupProgressStatus {
    NoProgress,
    IntroductionShown,
    PrivactAccepted,
    AnalyticsDecisionDone,
    PairingStatusTransfered,
    InviteAccepted,
    IxsaRiaConnected,
    HearingAidsConnected,
    BluetoothClassicSettings,
}
