/*
 * Derives the user's setup stage from stored preferences, the paired-device count and an in-memory
 * account record. getStatus combines small predicate methods in a fixed priority order, and each
 * predicate reads a single source. The account record is the only state held here; other classes
 * write it through setSubscriptionAccountInfo.
 */
package com.galvemex.distancesupport.model.setup;

import android.content.Context;
import android.text.TextUtils;

import com.galvemex.distancesupport.common.dto.SubscriptionAccountInfo;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.common.preferences.AuthenticationPreferences;
import com.galvemex.distancesupport.common.preferences.BluetoothClassicPreference;
import com.galvemex.distancesupport.common.preferences.IntroductionPreferences;
import com.galvemex.distancesupport.common.preferences.PrivacyPolicyPreferences;
import com.galvemex.remotesupport.model.factory.Factory;

public class SetupProgress {
    /**
     * Process-wide and in memory only. OnboardingObserverImpl sets it on an accepted invite and
     * clears it on a failed one, and SetupInteractor clears it at logout, so it does not survive a
     * process restart.
     */
    private static SubscriptionAccountInfo subscriptionAccountInfo;

    public static SubscriptionAccountInfo getSubscriptionAccountInfo() {
        return subscriptionAccountInfo;
    }

    public static void setSubscriptionAccountInfo(SubscriptionAccountInfo subscriptionAccountInfo) {
        SetupProgress.subscriptionAccountInfo = subscriptionAccountInfo;
    }

    /**
     * Checks run in this order and the first match wins. For example, a paired, logged-in user
     * gets IxsaRiaConnected even without invite info, and an unpaired one gets
     * AnalyticsDecisionDone even when logged in. HearingAidsConnected is never returned here.
     */
    public static SetupProgressStatus getStatus(Context context) {
        // Example: introduction shown, privacy accepted, analytics decided, one paired device,
        // empty username, no account info and the Bluetooth Classic screen not yet shown gives
        // BluetoothClassicSettings. Once that screen has been shown, the same state gives
        // PairingStatusTransfered.
        if (!isIntroductionAlreadyShown(context)) {
            return SetupProgressStatus.NoProgress;
        } else if (isPrivacyNeedToBeAccepted(context)) {
            return SetupProgressStatus.IntroductionShown;
        } else if (isAnalyticsDecisionNeedsToBeDone(context)) {
            return SetupProgressStatus.PrivactAccepted;
        } else if (!isPaired()) {
            return SetupProgressStatus.AnalyticsDecisionDone;
        } else if (isLoggedIn(context)) {
            return SetupProgressStatus.IxsaRiaConnected;
        } else if (isInviteAccepted()) {
            return SetupProgressStatus.InviteAccepted;
        } else if (!isClassicBluetoothAccepted(context)) {
            return SetupProgressStatus.BluetoothClassicSettings;
        } else {
            return SetupProgressStatus.PairingStatusTransfered;
        }
    }

    public static boolean isPrivacyNeedToBeAccepted(Context context) {
        return PrivacyPolicyPreferences.isPrivacyAcceptanceNeedsToBeAccepted(context);
    }

    public static boolean isClassicBluetoothAccepted(Context context) {
        return BluetoothClassicPreference.isBluetoothClassicAlreadyShown(context);
    }

    public static boolean isLoggedIn(Context context) {
        // A null or empty stored username counts as logged out; nothing else is checked.
        return !TextUtils.isEmpty(AuthenticationPreferences.getUsername(context));
    }

    public static boolean isAnalyticsDecisionNeedsToBeDone(Context context) {
        return AnalyticsPreferences.isAnalyticsDecisionNeedsToBeDone(context);
    }

    public static boolean isIntroductionAlreadyShown(Context context) {
        return IntroductionPreferences.isIntroductionAlreadyShown(context);
    }

    public static boolean isPaired() {
        // Reads the pairing count from the remotesupport factory imported above; any count above
        // zero counts as paired.
        return Factory.getPairing().devicesSize() > 0;
    }

    public static boolean isInviteAccepted() {
        return getSubscriptionAccountInfo() != null;
    }

    public static boolean hasRendezvousId() {
        // Uses the distancesupport factory by full name because the imported Factory is the
        // remotesupport one.
        return com.galvemex.distancesupport.model.factory.Factory.instance.getRendezvous().hasRendezvousId();
    }
}
